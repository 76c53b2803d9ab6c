/*
 * Holds the server root that BaseManager hands to every RestApiClient it builds.
 */
package com.example.sanciapt.RestApi;

public class BaseUrl {
    public static String url="https://kasa-service.example";
}
