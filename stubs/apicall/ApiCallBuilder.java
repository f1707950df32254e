// Stand-in for Play services' TaskApiCall.Builder.
package apicall;

public final class ApiCallBuilder {
    public ApiCall.Remote call;
    public int methodKey;

    public ApiCall build() {
        if (call == null) {
            throw new IllegalArgumentException("execute parameter required");
        }
        return new ApiCall(call, methodKey);
    }
}
