/*
 * Builds a new RestApiClient on BaseUrl.url each time getRestApiClient is called.
 */
package com.example.sanciapt.RestApi;

public class BaseManager {

    protected RestApi getRestApiClient() {
        return new RestApiClient(BaseUrl.url).getRestApi();
    }
}
