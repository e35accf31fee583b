package com.veltezo.selfdriving.model.entity.search;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;

/**
 * Answer of the keyword suggestion service. It is handed to KeywordRelatedListener as is; no
 * present listener reads a property of it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KeywordRelatedOutput {
}
