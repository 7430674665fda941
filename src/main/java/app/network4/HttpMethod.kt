package app.network4

/**
 * 网络请求方法
 */
enum class HttpMethod {
    GET,     // 向服务器请求资源
    POST,   // 用于提交表单数据，或者向服务器上传文件
    HEAD,   // 往服务器索取响应头部
    /**
     * RequestBuilder here sends only GET and POST. The value goes unchanged to INetworkDepend.
     */
    DOWNLOAD,
}
