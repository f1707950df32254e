// Stand-in for Remote Config's ConfigFetchHandler.FetchResponse (minified r9.g_2): status, configs, template version.
package r9;

public final class g_2 {
    public final int status;
    public final Object fetchedConfigs;
    public final Object templateVersion;

    public g_2(int status, Object fetchedConfigs, Object templateVersion) {
        this.status = status;
        this.fetchedConfigs = fetchedConfigs;
        this.templateVersion = templateVersion;
    }
}
