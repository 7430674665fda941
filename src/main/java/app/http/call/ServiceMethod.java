package app.http.call;

import app.http.call.body.MultipartBody;
import app.http.call.body.StreamBody;
import app.http.call.client.Client;
import app.http.call.client.Request;
import app.http.call.header.Header;
import app.http.call.intercept.RequestFilter;
import app.http.call.mime.TypedInput;
import app.http.call.mime.TypedOutput;
import app.http.call.model.RawResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * One API method read from its annotations: its HTTP method and path, how each argument goes into
 * the request (query parameter, form field, field map, body, path, headers, extra info) and how the response body is decoded.
 * The annotations are known by kind, whichever package of the API interfaces declares them.
 */
public final class ServiceMethod<T> {
    private static final Map<String, String> KINDS = new HashMap<>();

    static {
        // the obfuscated names of the same annotations (d.h.s.e0 and n.b)
        KINDS.put("d.h.s.e0.h_2", "GET");
        KINDS.put("n.b.e_2", "GET");
        KINDS.put("network.annotation.GetRequest", "GET");
        KINDS.put("d.h.s.e0.s", "POST");
        KINDS.put("n.b.l_2", "POST");
        KINDS.put("d.h.s.e0.g_2", "FormUrlEncoded");
        KINDS.put("n.b.d_2", "FormUrlEncoded");
        KINDS.put("d.h.s.e0.y", "Query");
        KINDS.put("n.b.q", "Query");
        KINDS.put("d.h.s.e0.e_2", "Field");
        KINDS.put("n.b.b", "Field");
        KINDS.put("d.h.s.e0.f_2", "FieldMap");
        KINDS.put("d.h.s.e0.x", "Priority");
    }

    public final t retrofit;
    public final Method method;
    public final PlayerState state = new PlayerState();
    public final Executor callbackExecutor;
    public final Client.Provider clientProvider;
    public final List<RequestFilter> requestFilters;
    public final c<?> callAdapter;
    public final Converter<TypedInput, T> responseConverter;
    public boolean blocking;
    public int priority;
    private String httpMethod;
    private String relativeUrl;
    private boolean formEncoded;
    private final String[] parameterKinds;
    private final String[] parameterNames;
    private final boolean[] parameterEncoded;
    private final Annotation[][] parameterAnnotations;

    ServiceMethod(t retrofit, Method method) {
        this.retrofit = retrofit;
        this.method = method;
        this.callbackExecutor = retrofit.httpExecutor;
        this.clientProvider = retrofit.clientProvider;
        this.requestFilters = retrofit.h;
        Annotation[] methodAnnotations = method.getAnnotations();
        this.callAdapter = retrofit.callAdapter(method.getGenericReturnType(), methodAnnotations);
        this.responseConverter = retrofit.responseBodyConverter(callAdapter.a(), methodAnnotations);
        for (Annotation annotation : methodAnnotations) {
            String kind = kindOf(annotation);
            if ("GET".equals(kind) || "POST".equals(kind) || "HEAD".equals(kind)) {
                httpMethod = kind;
                relativeUrl = (String) valueOf(annotation, "value");
            } else if ("FormUrlEncoded".equals(kind)) {
                formEncoded = true;
            } else if ("Priority".equals(kind)) {
                priority = (Integer) valueOf(annotation, "value");
            }
        }
        if (httpMethod == null) {
            throw new IllegalArgumentException("HTTP method annotation is required (e.g., @GET, @POST, etc.): " + method);
        }
        parameterAnnotations = method.getParameterAnnotations();
        int count = parameterAnnotations.length;
        parameterKinds = new String[count];
        parameterNames = new String[count];
        parameterEncoded = new boolean[count];
        for (int i = 0; i < count; i++) {
            for (Annotation annotation : parameterAnnotations[i]) {
                String kind = kindOf(annotation);
                if (kind == null) {
                    continue;
                }
                parameterKinds[i] = kind;
                Object name = valueOf(annotation, "value");
                parameterNames[i] = name instanceof String ? (String) name : null;
                Object encoded = valueOf(annotation, "encoded");
                parameterEncoded[i] = Boolean.TRUE.equals(encoded);
            }
        }
    }

    private static String kindOf(Annotation annotation) {
        Class<? extends Annotation> type = annotation.annotationType();
        String kind = KINDS.get(type.getName());
        if (kind != null) {
            return kind;
        }
        String name = type.getSimpleName();
        switch (name) {
            case "GET":
            case "POST":
            case "HEAD":
            case "Url":
            case "HeaderList":
            case "ExtraInfo":
            case "FormUrlEncoded":
            case "Query":
            case "Field":
            case "FieldMap":
            case "PartMap":
            case "QueryMap":
            case "Body":
                return name;
            default:
                return null;
        }
    }

    private static Object valueOf(Annotation annotation, String member) {
        try {
            return annotation.annotationType().getMethod(member).invoke(annotation);
        } catch (NoSuchMethodException e) {
            return null;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The request for the arguments of one call. */
    @SuppressWarnings("unchecked")
    public Request toRequest(RepeatPlayPreloadPresenter<?> presenter, Object[] args) throws IOException {
        String path = relativeUrl;
        for (int i = 0; i < parameterKinds.length && i < args.length; i++) {
            if ("Url".equals(parameterKinds[i]) && args[i] != null) {
                path = String.valueOf(args[i]);
            }
        }
        StringBuilder url = new StringBuilder(resolve(retrofit.baseUrl, path));
        Request.Builder builder = new Request.Builder();
        boolean hasQuery = url.indexOf("?") >= 0;
        StreamBody form = formEncoded ? new StreamBody() : null;
        TypedOutput body = null;
        for (int i = 0; i < parameterKinds.length; i++) {
            String kind = parameterKinds[i];
            Object value = i < args.length ? args[i] : null;
            if (kind == null || value == null) {
                continue;
            }
            Type type = method.getGenericParameterTypes()[i];
            switch (kind) {
                case "Query":
                    url.append(hasQuery ? '&' : '?');
                    hasQuery = true;
                    appendPair(url, parameterNames[i], text(type, i, value), parameterEncoded[i]);
                    break;
                case "QueryMap":
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        if (entry.getValue() == null) {
                            continue;
                        }
                        url.append(hasQuery ? '&' : '?');
                        hasQuery = true;
                        appendPair(url, String.valueOf(entry.getKey()), String.valueOf(entry.getValue()), parameterEncoded[i]);
                    }
                    break;
                case "Field":
                    if (form == null) {
                        throw new IllegalArgumentException("@Field parameters can only be used with form encoding: " + method);
                    }
                    form.addField(parameterNames[i], !parameterEncoded[i], text(type, i, value), !parameterEncoded[i]);
                    break;
                case "FieldMap":
                    if (form == null) {
                        throw new IllegalArgumentException("@FieldMap parameters can only be used with form encoding: " + method);
                    }
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        if (entry.getValue() != null) {
                            form.addField(String.valueOf(entry.getKey()), true, String.valueOf(entry.getValue()), true);
                        }
                    }
                    break;
                case "PartMap":
                    MultipartBody parts = new MultipartBody();
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                        parts.addPart(String.valueOf(entry.getKey()), (TypedOutput) entry.getValue());
                    }
                    body = parts;
                    break;
                case "HeaderList":
                    for (Header header : (List<Header>) value) {
                        builder.addHeader(header.name, header.value);
                    }
                    break;
                case "ExtraInfo":
                    builder.extraInfo(value);
                    break;
                case "Body":
                    body = ((Converter<Object, TypedOutput>) (Converter<?, TypedOutput>) retrofit.requestBodyConverter(type, parameterAnnotations[i], method.getAnnotations())).convert(value);
                    break;
                default:
                    break;
            }
        }
        if (form != null) {
            body = form;
        }
        if ("POST".equals(httpMethod) && body == null) {
            body = new StreamBody();
        }
        return builder.url(url.toString()).method(httpMethod, body).priority(priority).build();
    }

    @SuppressWarnings("unchecked")
    private String text(Type type, int index, Object value) throws IOException {
        return ((Converter<Object, String>) (Converter<?, String>) retrofit.stringConverter(type, parameterAnnotations[index])).convert(value);
    }

    private static void appendPair(StringBuilder url, String name, String value, boolean encoded) throws IOException {
        url.append(encoded ? name : URLEncoder.encode(name, "UTF-8")).append('=').append(encoded ? value : URLEncoder.encode(value, "UTF-8"));
    }

    /** The path under the base url; a path that is a whole url stands alone. */
    static String resolve(String baseUrl, String path) {
        if (path == null || path.isEmpty()) {
            return baseUrl;
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        String base = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        return base + (path.startsWith("/") ? path : "/" + path);
    }

    /** The response of a call: a success carries its decoded body, any other status none. */
    public Response<T> toResponse(RawResponse rawResponse) throws IOException {
        if (!rawResponse.isSuccessful()) {
            return new Response<>(rawResponse, null, null);
        }
        return Response.success(responseConverter.convert(rawResponse.body), rawResponse);
    }
}
