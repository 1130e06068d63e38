package com.pelvivo.findu.netsdk.interceptor;

import com.pelvivo.findu.netsdk.annotation.DisableLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

import retrofit2.Invocation;

/**
 * 请求/响应日志：输出请求行、头和文本类型的 body，以及响应码、耗时、头和文本 body。
 * 标注了 {@link DisableLog} 的接口方法（如文件下载）不输出日志，也不读取其响应流。
 */
public class LogInterceptor implements Interceptor {

    /**
     * 日志输出
     */
    public interface Logger {
        void log(String message);
    }

    public enum Level {
        /**
         * 不输出
         */
        NONE,
        /**
         * 输出请求和响应的行、头和 body
         */
        BODY
    }

    private final Logger logger;
    private volatile Level level = Level.NONE;

    public LogInterceptor(Logger logger) {
        this.logger = logger;
    }

    public LogInterceptor setLevel(Level level) {
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE || isLogDisabled(request)) {
            return chain.proceed(request);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("--> ").append(request.method()).append(' ').append(request.url()).append('\n');
        appendHeaders(sb, request.headers());
        RequestBody requestBody = request.body();
        if (requestBody != null) {
            if (requestBody.contentType() != null) {
                sb.append("Content-Type: ").append(requestBody.contentType()).append('\n');
            }
            if (isText(requestBody.contentType()) && !requestBody.isDuplex() && !requestBody.isOneShot()) {
                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                sb.append(buffer.readString(charsetOf(requestBody.contentType()))).append('\n');
            } else {
                sb.append("(binary ").append(requestBody.contentLength()).append("-byte body omitted)\n");
            }
        }
        sb.append("--> END ").append(request.method());
        logger.log(sb.toString());

        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        StringBuilder rb = new StringBuilder();
        rb.append("<-- ").append(response.code());
        if (!response.message().isEmpty()) {
            rb.append(' ').append(response.message());
        }
        rb.append(' ').append(response.request().url()).append(" (").append(tookMs).append("ms)\n");
        appendHeaders(rb, response.headers());
        ResponseBody responseBody = response.body();
        if (responseBody != null) {
            if (isText(responseBody.contentType())) {
                BufferedSource source = responseBody.source();
                source.request(Long.MAX_VALUE);
                Buffer buffer = source.getBuffer().clone();
                rb.append(buffer.readString(charsetOf(responseBody.contentType()))).append('\n');
            } else {
                rb.append("(binary ").append(responseBody.contentLength()).append("-byte body omitted)\n");
            }
        }
        rb.append("<-- END HTTP");
        logger.log(rb.toString());
        return response;
    }

    private static boolean isLogDisabled(Request request) {
        Invocation invocation = request.tag(Invocation.class);
        return invocation != null && invocation.method().isAnnotationPresent(DisableLog.class);
    }

    private static void appendHeaders(StringBuilder sb, Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            sb.append(headers.name(i)).append(": ").append(headers.value(i)).append('\n');
        }
    }

    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String subtype = mediaType.subtype().toLowerCase();
        return "text".equals(mediaType.type())
                || subtype.contains("json")
                || subtype.contains("xml")
                || subtype.contains("html")
                || subtype.contains("x-www-form-urlencoded")
                || subtype.contains("plain");
    }

    private static Charset charsetOf(MediaType mediaType) {
        Charset charset = mediaType == null ? null : mediaType.charset(StandardCharsets.UTF_8);
        return charset == null ? StandardCharsets.UTF_8 : charset;
    }
}
