/*
 * Static JSON helpers built on one shared Gson instance. toJson and fromJson wrap it directly.
 * listModelA2B and modelA2B convert one bean type into another by writing the value to JSON and
 * reading it back as the target class. Failed conversions give null instead of throwing, so
 * callers must check results for null.
 */
package com.ralvania.bjadks.ahzjpx.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class JsonUtils {

    /**
     * Formats dates as yyyy-MM-dd, writes null fields out instead of skipping them, and routes
     * String values through StringConverter.
     */
    public final static Gson GSON = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd")
            .serializeNulls()
            .registerTypeAdapter(String.class, new StringConverter())
            .create();

    /**
     * 对象转Json串
     *
     * @param object
     * @return
     */
    public static String toJson(Object object) {
        return GSON.toJson(object);
    }


    public static String toJson(Object object, Type type) {
        return GSON.toJson(object, type);
    }


    /**
     * 从json字符串中获得对象
     *
     * @param json
     * @param t
     * @return
     */
    public static <T> T fromJson(String json, Type t) {
        T t_js = null;
        try {
            t_js = GSON.fromJson(json, t);
        } catch (JsonParseException e) {
            // Only JsonParseException is caught: the trace is printed and null is returned, while
            // other exceptions still propagate.
            e.printStackTrace();
        }
        return t_js;
    }


    /**
     * 将List<A> 转成List<B>,用于数据的包装
     *
     * @param listA 需要转换的JavaBean对象A
     * @param cls   转换目标JavaBean对象B的Class
     * @param <A>   数据原类型
     * @param <B>   目标数据类型
     * @return
     */
    public static <A, B> List<B> listModelA2B(List<A> listA, Class<B> cls) {
        List<B> listB = null;
        B mB;
        // A null or empty input returns null, not an empty list. Elements that fail conversion are
        // dropped, so three inputs with one failure give a two-element list.
        if (null != listA && listA.size() > 0) {
            listB = new ArrayList<>();
            for (int i = 0; i < listA.size(); i++) {
                mB = modelA2B(listA.get(i), cls);
                if (null != mB) {
                    listB.add(mB);
                }
            }
        }
        return listB;
    }

    /**
     * 将JavaBean对象A转成JavaBean对象B，用于数据的包装
     *
     * @param objA 需要转换的JavaBean对象
     * @param cls  转换目标JavaBean对象的Class
     * @param <A>  转换类型A
     * @param <B>  目标类型B
     * @return
     */
    public static <A, B> B modelA2B(A objA, Class<B> cls) {
        String objAStr;
        try {
            // Because of the round trip, fields are matched by JSON name; any exception in either
            // step returns null.
            objAStr = GSON.toJson(objA);
            return GSON.fromJson(objAStr, cls);
        } catch (Exception e) {
            return null;
        }
    }
}
