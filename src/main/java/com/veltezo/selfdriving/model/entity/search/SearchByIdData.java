package com.veltezo.selfdriving.model.entity.search;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer of the search by product id. It is handed to SearchByIdListener with the success flag;
 * no present listener reads a property of it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchByIdData {
}
