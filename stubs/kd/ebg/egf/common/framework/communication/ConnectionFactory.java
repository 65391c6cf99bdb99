// Stand-in for the platform: posts a packed request over HTTP to the bank client the current bank login names.
package kd.ebg.egf.common.framework.communication;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.common.framework.frame.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.EBConfigBuilder;

public class ConnectionFactory {
    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(ConnectionFactory.class);

    private final Map<String, String> httpHeaders = new LinkedHashMap<>();

    public void setHttpHeader(String name, String value) {
        httpHeaders.put(name, value);
    }

    /**
     * Login settings used: ip, exchangePort, exchangeUri, charset and timeout (seconds).
     */
    public String send(String request) {
        EBContext context = EBContext.getContext();
        Properties settings = EBConfigBuilder.getInstance().loadSettings(context.getBankLoginID());
        String charset = settings.getProperty("charset", "GBK");
        int timeout = Integer.parseInt(settings.getProperty("timeout", "3")) * 1000;
        String url = "http://" + settings.getProperty("ip") + ":" + settings.getProperty("exchangePort")
                + settings.getProperty("exchangeUri", "");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            httpHeaders.forEach(conn::setRequestProperty);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request.getBytes(charset));
            }
            String response;
            try (InputStream in = conn.getInputStream()) {
                response = new String(ByteStreams.toByteArray(in), charset);
            }
            if (!context.isRemoveWriteResponseLog()) {
                logger.info("response: {}", response);
            }
            return response;
        } catch (IOException e) {
            throw new ReceiptException("Bank connection to " + url + " failed: " + e.getMessage(), e);
        }
    }
}
