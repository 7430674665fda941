package app.net.http.core;

public interface NetConfig {
}
