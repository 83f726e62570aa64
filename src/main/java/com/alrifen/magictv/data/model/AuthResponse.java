package com.alrifen.magictv.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer of {@code player_api.php} without an action: the account and the server that serves it.
 */
public class AuthResponse {

    @SerializedName("user_info")
    private UserInfo userInfo;

    @SerializedName("server_info")
    private ServerInfo serverInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public ServerInfo getServerInfo() {
        return serverInfo;
    }

    /**
     * The account: auth is 0 when the credentials are wrong.
     */
    public static class UserInfo {

        private Integer auth;

        @SerializedName("exp_date")
        private String expDate;

        public Integer getAuth() {
            return auth;
        }

        public String getExpDate() {
            return expDate;
        }
    }

    /**
     * Host name, protocol and port the streams and the API are served on: https on its own port
     * where the panel serves it, else http.
     */
    public static class ServerInfo {

        private String url;

        private String port;

        @SerializedName("https_port")
        private String httpsPort;

        @SerializedName("server_protocol")
        private String serverProtocol;

        public String getUrl() {
            return url;
        }

        public String getPort() {
            return isHttps() ? httpsPort : port;
        }

        public String getProtocol() {
            return isHttps() ? "https" : "http";
        }

        private boolean isHttps() {
            return "https".equals(serverProtocol) && httpsPort != null;
        }
    }
}
