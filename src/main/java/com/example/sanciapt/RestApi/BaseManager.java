package com.example.sanciapt.RestApi;

public class BaseManager {

    /**
     * Builds a new RestApiClient from BaseUrl.url on every call.
     */
    protected RestApi getRestApiClient() {
        final RestApiClient restApiClient = new RestApiClient(BaseUrl.url);
        RestApi restApi = restApiClient.getRestApi();
        return restApi;
    }
}
