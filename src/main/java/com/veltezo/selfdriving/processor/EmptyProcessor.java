/*
 * A processor bound to ScheduledNotesListener that adds nothing beyond the base constructor.
 */
package com.veltezo.selfdriving.processor;

import android.content.Context;

public final class EmptyProcessor extends BaseProcessorV2<ScheduledNotesListener> {

    public EmptyProcessor(Context context) {
        super(context);
    }
}
