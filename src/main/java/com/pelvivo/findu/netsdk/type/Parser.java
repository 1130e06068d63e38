/*
 * Parses JSON response bodies with Gson into a response wrapper class that is chosen at runtime.
 * Both parse methods read the shared static wrapper class and build a parameterized Type from it
 * with TypeBuilder: either wrapper<T> or wrapper<List<T>>. They pass that Type to a new Gson
 * instance.
 */
package com.pelvivo.findu.netsdk.type;

import com.google.gson.Gson;
import com.pelvivo.findu.netsdk.response.BaseResponse;
import com.pelvivo.findu.netsdk.response.IResponse;

import java.lang.reflect.Type;
import java.util.List;

public class Parser {
    private static final Class<? extends IResponse> DEFAULT_DATA_CLASS = BaseResponse.class;
    /**
     * Static and shared by every caller, so a change made through setDataStructureClass affects
     * all later parses in the process.
     */
    private static Class<? extends IResponse> dataStructureClass = DEFAULT_DATA_CLASS;

    /**
     * 内部通信的一个返回值结构类（此处为{@link BaseResponse}或者其子类）默认是{@link #DEFAULT_DATA_CLASS}，如果需要改变实现{@link IResponse}即可
     *
     * @param dataStructureClass 必须是{@link BaseResponse}子类或者实现了{@link IResponse}
     */
    public static void setDataStructureClass(Class<? extends IResponse> dataStructureClass) {
        // A null argument is ignored, so the wrapper class can never become null and always falls
        // back to BaseResponse.
        if (dataStructureClass != null) {
            Parser.dataStructureClass = dataStructureClass;
        }
    }

    /**
     * 用于返回对象的解析
     */
    public static <T> IResponse<T> fromJsonObject(String json, Class<T> type) {
        // For type User this builds the Type wrapper<User>, with the current wrapper class as the
        // raw type.
        final Type tType = TypeBuilder.newInstance(dataStructureClass).addTypeParam(type).build();
        return new Gson().fromJson(json, tType);
    }


    /**
     * 用于返回集合的解析
     */
    public static <T> IResponse<List<T>> fromJsonArray(String json, Class<T> type) {
        // For type User this builds wrapper<List<User>>: List is opened as a nested type argument
        // of the wrapper and closed again before build.
        final Type tType = TypeBuilder.newInstance(dataStructureClass).beginSubType(List.class).addTypeParam(type).endSubType().build();
        return new Gson().fromJson(json, tType);
    }

}
