/*
 * Converts by recursion in both directions: fromJson picks its branch from the target's reflected
 * Java type, while struct and value walk thrift's field metadata and fall back to the field's
 * generic Java type when that metadata names a struct or enum only by name. An absent or JSON-null
 * answer becomes an empty, non-null default, except for void, unknown types and empty enums.
 * toJson goes the other way through thrift's simple JSON protocol and falls back to the value's
 * string form when serializing fails.
 */
package com.ralvevo.haoqiu.server;

/*
 * Part of the stand-in for the app's server (see StandInServer): turns the data file's JSON into
 * the thrift structs that the services answer, and structs back into JSON for the call log.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.apache.thrift.TBase;
import org.apache.thrift.TEnum;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TSerializer;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TSimpleJSONProtocol;
import org.apache.thrift.protocol.TType;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ThriftJson {

    private ThriftJson() {
    }

    /** A value of the given Java type (a struct, list, map, enum, string or number) from JSON. */
    static Object fromJson(JsonElement json, Type type) throws Exception {
        Class<?> raw = rawClass(type);
        if (json == null || json.isJsonNull()) {
            return defaultValue(type);
        }
        if (TBase.class.isAssignableFrom(raw)) {
            return struct(json.getAsJsonObject(), raw);
        }
        if (List.class.isAssignableFrom(raw) || Set.class.isAssignableFrom(raw)) {
            Type elem = typeArg(type, 0);
            java.util.Collection<Object> out = Set.class.isAssignableFrom(raw) ? new HashSet<>() : new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray()) {
                out.add(fromJson(e, elem));
            }
            return out;
        }
        if (Map.class.isAssignableFrom(raw)) {
            Map<Object, Object> out = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                out.put(fromJson(new JsonPrimitive(e.getKey()), typeArg(type, 0)), fromJson(e.getValue(), typeArg(type, 1)));
            }
            return out;
        }
        return primitive(json, raw);
    }

    /** The answer a method gives when the data file has none: empty, but never null. */
    static Object defaultValue(Type type) throws Exception {
        Class<?> raw = rawClass(type);
        if (raw == void.class || raw == Void.class) {
            return null;
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return false;
        }
        if (raw == String.class) {
            return "";
        }
        if (raw.isPrimitive() || Number.class.isAssignableFrom(raw)) {
            return primitive(new JsonPrimitive(0), raw);
        }
        if (List.class.isAssignableFrom(raw)) {
            return new ArrayList<>();
        }
        if (Set.class.isAssignableFrom(raw)) {
            return new HashSet<>();
        }
        if (Map.class.isAssignableFrom(raw)) {
            return new HashMap<>();
        }
        if (ByteBuffer.class.isAssignableFrom(raw)) {
            return ByteBuffer.allocate(0);
        }
        if (TBase.class.isAssignableFrom(raw)) {
            return struct(new JsonObject(), raw);
        }
        if (raw.isEnum()) {
            return raw.getEnumConstants().length > 0 ? raw.getEnumConstants()[0] : null;
        }
        return null;
    }

    /**
     * A struct filled from JSON by field name. Fields the JSON leaves out stay unset, as thrift leaves
     * them, but for a struct field named "success", which is set so that an answer without its "err"
     * reads as a success (an answer with its "err" reads as that error).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static TBase struct(JsonObject json, Class<?> cls) throws Exception {
        TBase base = (TBase) cls.getDeclaredConstructor().newInstance();
        Map<? extends TFieldIdEnum, FieldMetaData> meta = FieldMetaData.getStructMetaDataMap((Class) cls);
        for (Map.Entry<? extends TFieldIdEnum, FieldMetaData> entry : meta.entrySet()) {
            TFieldIdEnum field = entry.getKey();
            FieldValueMetaData valueMeta = entry.getValue().valueMetaData;
            JsonElement value = json.get(field.getFieldName());
            if (value != null && !value.isJsonNull() && namedOnly(valueMeta)) {
                // a struct or enum the IDL declares after the struct, named only by name: the field's Java type tells it
                base.setFieldValue(field, fromJson(value, cls.getField(field.getFieldName()).getGenericType()));
            } else if (value != null && !value.isJsonNull()) {
                base.setFieldValue(field, value(value, valueMeta));
            } else if ("success".equals(field.getFieldName()) && valueMeta instanceof StructMetaData
                    && (json.get("err") == null || json.get("err").isJsonNull())) {
                base.setFieldValue(field, struct(new JsonObject(), ((StructMetaData) valueMeta).structClass));
            }
        }
        return base;
    }

    /** Whether a field's type holds a struct or enum that its metadata names only by name. */
    private static boolean namedOnly(FieldValueMetaData meta) {
        if (meta instanceof ListMetaData) {
            return namedOnly(((ListMetaData) meta).elemMetaData);
        }
        if (meta instanceof SetMetaData) {
            return namedOnly(((SetMetaData) meta).elemMetaData);
        }
        if (meta instanceof MapMetaData) {
            return namedOnly(((MapMetaData) meta).keyMetaData) || namedOnly(((MapMetaData) meta).valueMetaData);
        }
        return meta.type == TType.STRUCT && !(meta instanceof StructMetaData)
                || meta.type == TType.ENUM && !(meta instanceof EnumMetaData);
    }

    private static Object value(JsonElement json, FieldValueMetaData meta) throws Exception {
        if (meta instanceof StructMetaData) {
            return struct(json.getAsJsonObject(), ((StructMetaData) meta).structClass);
        }
        if (meta instanceof ListMetaData || meta instanceof SetMetaData) {
            FieldValueMetaData elem = meta instanceof ListMetaData ? ((ListMetaData) meta).elemMetaData
                    : ((SetMetaData) meta).elemMetaData;
            java.util.Collection<Object> out = meta instanceof SetMetaData ? new HashSet<>() : new ArrayList<>();
            JsonArray array = json.getAsJsonArray();
            for (JsonElement e : array) {
                out.add(value(e, elem));
            }
            return out;
        }
        if (meta instanceof MapMetaData) {
            MapMetaData map = (MapMetaData) meta;
            Map<Object, Object> out = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                out.put(value(new JsonPrimitive(e.getKey()), map.keyMetaData), value(e.getValue(), map.valueMetaData));
            }
            return out;
        }
        if (meta instanceof EnumMetaData) {
            return enumValue(json, ((EnumMetaData) meta).enumClass);
        }
        switch (meta.type) {
            case TType.BOOL:
                return json.getAsBoolean();
            case TType.BYTE:
                return json.getAsByte();
            case TType.I16:
                return json.getAsShort();
            case TType.I32:
                return json.getAsInt();
            case TType.I64:
                return json.getAsLong();
            case TType.DOUBLE:
                return json.getAsDouble();
            case TType.STRING:
                if (meta.isBinary()) {
                    return ByteBuffer.wrap(json.getAsString().getBytes(StandardCharsets.UTF_8));
                }
                return json.isJsonPrimitive() ? json.getAsString() : json.toString();
            default:
                return json.getAsString();
        }
    }

    private static Object enumValue(JsonElement json, Class<?> enumClass) throws Exception {
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isNumber()) {
            Method find = enumClass.getMethod("findByValue", int.class);
            return find.invoke(null, p.getAsInt());
        }
        for (Object constant : enumClass.getEnumConstants()) {
            if (((Enum<?>) constant).name().equals(p.getAsString())) {
                return constant;
            }
        }
        return null;
    }

    private static Object primitive(JsonElement json, Class<?> raw) throws Exception {
        if (raw == String.class) {
            return json.isJsonPrimitive() ? json.getAsString() : json.toString();
        }
        if (raw == int.class || raw == Integer.class) {
            return json.getAsInt();
        }
        if (raw == long.class || raw == Long.class) {
            return json.getAsLong();
        }
        if (raw == double.class || raw == Double.class) {
            return json.getAsDouble();
        }
        if (raw == short.class || raw == Short.class) {
            return json.getAsShort();
        }
        if (raw == byte.class || raw == Byte.class) {
            return json.getAsByte();
        }
        if (raw == boolean.class || raw == Boolean.class) {
            return json.getAsBoolean();
        }
        if (raw.isEnum() && TEnum.class.isAssignableFrom(raw)) {
            return enumValue(json, raw);
        }
        if (ByteBuffer.class.isAssignableFrom(raw)) {
            return ByteBuffer.wrap(json.getAsString().getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    /** JSON text of a call's argument (structs through thrift's simple JSON). */
    static JsonElement toJson(Object value) {
        if (value == null) {
            return null;
        }
        if (value instanceof TBase) {
            try {
                String text = new TSerializer(new TSimpleJSONProtocol.Factory()).toString((TBase<?, ?>) value);
                return JsonParser.parseString(text);
            } catch (Exception e) {
                return new JsonPrimitive(String.valueOf(value));
            }
        }
        if (value instanceof java.util.Collection) {
            JsonArray array = new JsonArray();
            for (Object o : (java.util.Collection<?>) value) {
                array.add(toJson(o));
            }
            return array;
        }
        if (value instanceof Number) {
            return new JsonPrimitive((Number) value);
        }
        if (value instanceof Boolean) {
            return new JsonPrimitive((Boolean) value);
        }
        return new JsonPrimitive(String.valueOf(value));
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        return Object.class;
    }

    private static Type typeArg(Type type, int index) {
        if (type instanceof ParameterizedType) {
            return ((ParameterizedType) type).getActualTypeArguments()[index];
        }
        return String.class;
    }
}
