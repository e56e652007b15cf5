/*
 * Builds a query map from a request bean by reflecting over its public fields, skipping static
 * fields and null values, in the order getFields returns them.
 */
package app.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 把请求对象的字段转成 Map，供 Retrofit 的 @QueryMap 使用
 */
public class FieldMapper {

    /**
     * 以字段名为键，取对象的公有实例字段；值为 null 的字段不放入（@QueryMap 不接受 null 值）
     */
    public static Map<String, Object> toMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (bean == null) {
            return map;
        }
        // getFields also returns inherited public fields, and never private or protected ones. For
        // a bean with page = 1 and key = null, the map is {page=1}.
        for (Field field : bean.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                Object value = field.get(bean);
                if (value != null) {
                    map.put(field.getName(), value);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
