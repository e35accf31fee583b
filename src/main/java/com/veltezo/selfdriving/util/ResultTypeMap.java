/*
 * Table sized by TaskStatus.values() that stores 1 for RUNNING and 2 for FINISHED at the status
 * minus one. Other slots stay 0.
 */
package com.veltezo.selfdriving.util;

final class ResultTypeMap {
    static final int[] statusMap = new int[TaskStatus.values().length];

    static {
        try {
            ResultTypeMap.statusMap[TaskStatus.RUNNING - 1] = 1;
        }
        catch (NoSuchFieldError e) {
        }
        try {
            ResultTypeMap.statusMap[TaskStatus.FINISHED - 1] = 2;
        }
        catch (NoSuchFieldError e) {
        }
    }
}
