package app.http.call;

import app.http.call.client.Client;
import app.http.call.intercept.RequestFilter;
import app.http.call.mime.TypedInput;
import app.http.call.mime.TypedOutput;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * A built client for one base url: create makes the implementation of an API interface, whose
 * methods become calls through the request filters (h), the converters and the call adapters.
 */
public final class t implements ConverterConfig {
    /** The process-wide filters that ServiceFactory keeps and adds to each client it builds. */
    public static volatile List<RequestFilter> j;
    public final String baseUrl;
    public final Client.Provider clientProvider;
    public final Executor httpExecutor;
    public final List<RequestFilter> h;
    public final List<Converter.RequestInterceptor> converterFactories;
    public final List<c.a> adapterFactories;
    private final Map<Method, ServiceMethod<?>> serviceMethodCache = new LinkedHashMap<>();

    t(String baseUrl, Client.Provider clientProvider, Executor httpExecutor, List<RequestFilter> filters,
      List<Converter.RequestInterceptor> converterFactories, List<c.a> adapterFactories) {
        this.baseUrl = baseUrl;
        this.clientProvider = clientProvider;
        this.httpExecutor = httpExecutor;
        this.h = new CopyOnWriteArrayList<>(filters);
        this.converterFactories = Collections.unmodifiableList(converterFactories);
        this.adapterFactories = Collections.unmodifiableList(adapterFactories);
    }

    public <T> T a(Class<T> service) {
        return create(service);
    }

    @SuppressWarnings("unchecked")
    public <T> T create(final Class<T> service) {
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                ServiceMethod<Object> serviceMethod = (ServiceMethod<Object>) loadServiceMethod(method);
                c<Object> adapter = (c<Object>) serviceMethod.callAdapter;
                return adapter.b(new ServiceCall<Object>(serviceMethod, args == null ? new Object[0] : args));
            }
        });
    }

    ServiceMethod<?> loadServiceMethod(Method method) {
        synchronized (serviceMethodCache) {
            ServiceMethod<?> result = serviceMethodCache.get(method);
            if (result == null) {
                result = new ServiceMethod<>(this, method);
                serviceMethodCache.put(method, result);
            }
            return result;
        }
    }

    /** The first adapter a factory gives for the return type; a Call is handed over as it is. */
    public c<?> callAdapter(Type returnType, Annotation[] annotations) {
        for (c.a factory : adapterFactories) {
            c<?> adapter = factory.a(returnType, annotations, this);
            if (adapter != null) {
                return adapter;
            }
        }
        if (b0.g(returnType) == Call.class && returnType instanceof java.lang.reflect.ParameterizedType) {
            final Type responseType = b0.f(0, (java.lang.reflect.ParameterizedType) returnType);
            return new c<Object>() {
                @Override
                public Type a() {
                    return responseType;
                }

                @Override
                public Object b(Call<Object> call) {
                    return call;
                }
            };
        }
        throw new IllegalArgumentException("Could not locate call adapter for " + returnType);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<TypedInput, T> responseBodyConverter(Type type, Annotation[] annotations) {
        for (Converter.RequestInterceptor factory : converterFactories) {
            Converter<TypedInput, ?> converter = factory.responseBodyConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<TypedInput, T>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate response body converter for " + type);
    }

    @SuppressWarnings("unchecked")
    public <T> Converter<T, TypedOutput> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations) {
        for (Converter.RequestInterceptor factory : converterFactories) {
            Converter<?, TypedOutput> converter = factory.requestBodyConverter(type, parameterAnnotations, methodAnnotations, this);
            if (converter != null) {
                return (Converter<T, TypedOutput>) converter;
            }
        }
        throw new IllegalArgumentException("Could not locate request body converter for " + type);
    }

    /** The text of a parameter value: a factory's string converter, else String.valueOf. */
    @SuppressWarnings("unchecked")
    public <T> Converter<T, String> stringConverter(Type type, Annotation[] annotations) {
        for (Converter.RequestInterceptor factory : converterFactories) {
            Converter<?, String> converter = factory.stringConverter(type, annotations, this);
            if (converter != null) {
                return (Converter<T, String>) converter;
            }
        }
        return (Converter<T, String>) (Converter<?, String>) BuiltInConverters.ObjectToStringConverter.INSTANCE;
    }

    /**
     * Collects what a client is built from; a() builds it. The built-in converters come before
     * the ones added here.
     */
    public static final class b {
        private String baseUrl;
        private Client.Provider clientProvider;
        public final List<RequestFilter> d_4 = new ArrayList<>();
        public final List<Converter.RequestInterceptor> e = new ArrayList<>();
        public final List<c.a> f = new ArrayList<>();
        public Executor g;

        public b c(String baseUrl) {
            b0.a(baseUrl, "baseUrl == null");
            this.baseUrl = baseUrl;
            return this;
        }

        public b b(Client.Provider clientProvider) {
            this.clientProvider = b0.a(clientProvider, "provider == null");
            return this;
        }

        public t a() {
            if (baseUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            if (clientProvider == null) {
                throw new IllegalStateException("ClientProvider required.");
            }
            if (g == null) {
                throw new IllegalStateException("HttpExecutor required.");
            }
            List<Converter.RequestInterceptor> converters = new ArrayList<>();
            converters.add(new BuiltInConverters());
            converters.addAll(e);
            return new t(baseUrl, clientProvider, g, d_4, converters, new ArrayList<>(f));
        }
    }
}
