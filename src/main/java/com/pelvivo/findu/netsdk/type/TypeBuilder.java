package com.pelvivo.findu.netsdk.type;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 构建带泛型参数的 Type，供 Gson 解析使用，例如 BaseResponse&lt;List&lt;T&gt;&gt;：
 * <pre>
 * TypeBuilder.newInstance(BaseResponse.class)
 *         .beginSubType(List.class).addTypeParam(T.class).endSubType()
 *         .build();
 * </pre>
 */
public class TypeBuilder {

    private final TypeBuilder parent;
    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw, TypeBuilder parent) {
        this.raw = raw;
        this.parent = parent;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw, null);
    }

    /**
     * 开始一个嵌套的泛型参数，需以 {@link #endSubType()} 结束
     */
    public TypeBuilder beginSubType(Class<?> raw) {
        return new TypeBuilder(raw, this);
    }

    /**
     * 结束嵌套的泛型参数，并把它作为上一级的泛型参数
     */
    public TypeBuilder endSubType() {
        if (parent == null) {
            throw new IllegalStateException("expect beginSubType() before endSubType()");
        }
        parent.addTypeParam(getType());
        return parent;
    }

    public TypeBuilder addTypeParam(Type type) {
        if (type == null) {
            throw new NullPointerException("addTypeParam expect not null Type");
        }
        args.add(type);
        return this;
    }

    public Type build() {
        if (parent != null) {
            throw new IllegalStateException("expect endSubType() before build()");
        }
        return getType();
    }

    private Type getType() {
        if (args.isEmpty()) {
            return raw;
        }
        return TypeToken.getParameterized(raw, args.toArray(new Type[0])).getType();
    }
}
