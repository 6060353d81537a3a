package com.game.paint.request;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Parses response bodies with LoganSquare. A generic type such as ResultData&lt;ServerData&gt; goes
 * through LoganSquare.mapperFor(ParameterizedType), which hands ResultData$$JsonObjectMapper the
 * mapper of its type argument.
 */
public final class LoganSquareConverterFactory extends Converter.Factory {

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final JsonMapper<?> mapper = LoganSquare.mapperFor(toParameterizedType(type));
        return (Converter<ResponseBody, Object>) body -> {
            try {
                return mapper.parse(body.byteStream());
            } finally {
                body.close();
            }
        };
    }

    /**
     * LoganSquare builds a ParameterizedType from a runtime Type only through its package-private
     * ConcreteParameterizedType; the public constructor needs a subclass written in the source.
     */
    private static ParameterizedType<?> toParameterizedType(Type type) {
        try {
            Constructor<?> constructor = Class.forName(ParameterizedType.class.getName() + "$ConcreteParameterizedType")
                    .getDeclaredConstructor(Type.class);
            constructor.setAccessible(true);
            return (ParameterizedType<?>) constructor.newInstance(type);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("LoganSquare cannot describe " + type, e);
        }
    }
}
