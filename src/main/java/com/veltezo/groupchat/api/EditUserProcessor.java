/*
 * Processor whose listener EditUserTask reports to; it has only a constructor and starts no
 * request.
 */
package com.veltezo.groupchat.api;

import android.content.Context;

import com.veltezo.selfdriving.processor.BaseProcessorV2;

/*
 * 修改用户Processor
 */
public final class EditUserProcessor extends BaseProcessorV2<EditUserCallback> {

    public EditUserProcessor(Context context) {
        super(context);
    }
}
