package com.veltezo.selfdriving.ui.view;

import android.view.View;

import com.veltezo.selfdriving.model.entity.destination.DestinationData;

import java.util.List;

/**
 * Told when a destination is picked in a destination group.
 */
public interface DestinationClickListener {

    void selectDestination(int classificationId, List<DestinationData> subDestinationList, View destinationView,
            boolean hasChildren);
}
