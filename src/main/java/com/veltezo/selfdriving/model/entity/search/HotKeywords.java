package com.veltezo.selfdriving.model.entity.search;

/**
 * A hot keyword of the destination list. Its only caller, DestinationListFragment.onHotKeywords,
 * takes the list and reads nothing from it.
 */
public class HotKeywords {
}
