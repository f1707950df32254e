// Stand-in for datatransport's CctTransportBackend: request encoder and read timeout.
package transport;

import encoding.EncoderSettings;

public class TransportBackend {
    public final EncoderSettings encoder;
    public final int readTimeout;

    public TransportBackend(EncoderSettings encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }
}
