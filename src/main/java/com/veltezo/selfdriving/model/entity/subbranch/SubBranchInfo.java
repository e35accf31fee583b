/*
 * Wraps the list of branch entries in a Serializable holder. The list is stored and returned by
 * reference and is null until set.
 */
package com.veltezo.selfdriving.model.entity.subbranch;

import java.io.Serializable;
import java.util.List;

public class SubBranchInfo implements Serializable{
	
	private List<SubBranchCityInfo> subbranchList;

	public List<SubBranchCityInfo> getSubbranchList() {
		return subbranchList;
	}

	public void setSubbranchList(List<SubBranchCityInfo> subbranchList) {
		this.subbranchList = subbranchList;
	}

 
}
