/*
 * Gives Jackson the concrete response class of a task, taken from the second type argument of the
 * task's superclass.
 */
package com.veltezo.selfdriving.processor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.codehaus.jackson.type.TypeReference;

public class ResponseTypeReference<InputInfo, ResponseData>
        extends TypeReference<ResponseData> {

    final Type mType;

    protected ResponseTypeReference(RestAsyncTaskV2<InputInfo, ResponseData> obj) {
        Type superClass = obj.getClass().getGenericSuperclass();
        // This fails for a task class whose superclass is not generic, such as a subclass of a
        // concrete task.
        if (superClass instanceof Class<?>) {
            throw new IllegalArgumentException("Internal error: TypeReference constructed without actual type information");
        }
        // The second type argument of the task's superclass is the response data type.
        mType = ((ParameterizedType) superClass).getActualTypeArguments()[1];
    }

    public static <I, T> TypeReference<T> getTypeReference(RestAsyncTaskV2<I, T> task){
        return new ResponseTypeReference<I, T>(task);
    }

    /**
     * For GetCollectListTask this returns CollectListInfo, the type the response data is converted
     * to.
     */
    @Override
    public Type getType() {
        return mType;
    }
}
