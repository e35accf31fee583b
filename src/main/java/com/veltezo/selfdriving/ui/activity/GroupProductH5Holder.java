package com.veltezo.selfdriving.ui.activity;

/**
 * Holds a reference to the group product H5 activity
 * 
 * 
 */
final class GroupProductH5Holder
{
    final GroupProductH5Activity activity;

    GroupProductH5Holder(GroupProductH5Activity grouptourproducth5activity)
    {
        activity = grouptourproducth5activity;
    }
}
