/*
 * Signs a parameter map. Entries whose value is null or empty are removed and a timestamp in
 * seconds is added. The entries are then joined as key=value& in sorted key order, with key= and
 * urlKey appended, and the MD5 of that text is stored in md5Data. The map passed in is changed in
 * place, returned and kept in addParams, and date holds the timestamp used.
 */
package com.valbetix.lib_common.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.apkfuns.logutils.LogUtils;
import com.valbetix.lib_common.util.MD5Utils;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class Sort {
    public static final String urlKey;

    public static long date;


    static {
        urlKey = "YOUR_SIGN_KEY";
    }

    private static Map addParams = new HashMap<>();


    public static String md5Data;


    public static Map<String, Object> encryptParamsObject(Map<String, Object> map) {

        if (map == null) {
            map = new HashMap<>();
        }
        //过滤掉 value为""的 参数
        Object[] array = map.keySet().toArray();

        // Loops over a copy of the keys, so entries can be removed during the loop.
        for (Object mKey : array) {
            // Looks the value up by the key's text, so a null or "" value leads to removal of that
            // key.
            Object aa = map.get(mKey + "");

            if (aa == null) {
                aa = "";
            }
            if (aa.equals("")) {
                map.remove(mKey);
            }
        }

        addParams = map;
        date = getSecondTimestamp();//秒
        // Added after filtering, so it is signed and returned with the other entries; it replaces
        // any timestamp the caller passed.
        map.put("timestamp", date + "");

        String sort = Sort.getSort(map);
        String key = "key=" + urlKey;


        StringBuilder builder = new StringBuilder();
        builder.append(sort);
        // Example: {b=2, a=1} with timestamp T gives a=1&b=2&timestamp=T&key= followed by urlKey,
        // which is then hashed.
        builder.append(key);

        LogUtils.i("Http------HttpStart++++++++++++++++++++++++++++++++++++++++++++++++++++");
        // the signing key is kept out of the log
        LogUtils.i("Http------httpParams =====" + sort);

        LogUtils.i("Http 排序后-----" + sort);

        md5Data = MD5Utils.MD5(builder.toString());

        return map;
    }


    private static String getSort(Map map) {

        Set<String> keyset = map.keySet();

        StringBuilder typeBuilder = new StringBuilder();

        //先调用toArray()方法转数组，再调用Arrays.sort()方法排序
        Object[] array = keyset.toArray();

        // Keys sort in their natural order; String keys compare by UTF-16 code units, so uppercase
        // letters come before lowercase.
        Arrays.sort(array);

        String type;
        for (Object key : array) {
            key = String.valueOf(key);
            type = "";
            Object value = map.get(key + "");

            if (value == null) {
                value = "";
            }

            // Other values are written with their own toString when concatenated; only JSONArray
            // values are rewritten.
            if (value instanceof Integer) {
                value = String.valueOf(value);

            } else if (value instanceof JSONArray) {
                JSONArray jsonArray = (JSONArray) value;

                JSONArray array1 = new JSONArray();
                for (Object object : jsonArray) {

                    // The loop stops at the first element that is not a JSONObject. If that is the
                    // first element, array1 stays empty and the original array is written
                    // unchanged.
                    if (!(object instanceof JSONObject)) {
                        break;
                    }

                    // 把每个元素的字段按键名排序
                    String oldJson = ((JSONObject) object).toJSONString();

                    // The round trip through TreeMap and SortField prints each object's fields in
                    // key order, so {b:1,a:2} becomes {"a":2,"b":1}.
                    TreeMap treeMap = JSONObject.parseObject(oldJson, TreeMap.class);
                    String encryptParams = JSON.toJSONString(treeMap, SerializerFeature.SortField);
                    Object newJson = JSONObject.parseObject(encryptParams, Feature.OrderedField);
                    array1.add(newJson);
                }
                if (array1.size() != 0) {
                    value = array1;
                }
            }

            type = key + "=" + value + "&";
            typeBuilder.append(type);

        }

        LogUtils.i("okhttp===sorstring===" + typeBuilder.toString());
        return typeBuilder.toString();

    }

    /**
     * Seconds obtained by dropping the last three digits of the millisecond text, for example
     * 12345678 gives 12345. Text shorter than four digits gives 0.
     */
    private static long getSecondTimestamp() {
        Date date = new Date(System.currentTimeMillis());
        String timestamp = String.valueOf(date.getTime());
        int length = timestamp.length();
        if (length > 3) {
            return Integer.valueOf(timestamp.substring(0, length - 3));
        } else {
            return 0;
        }
    }

}
