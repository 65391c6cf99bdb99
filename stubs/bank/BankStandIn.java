// Stand-in for the bank: the direct-link XML service (0024, 0095) over HTTP and an SFTP server, on loopback, over one data folder <root>/<accNo>/<yyyyMMdd>/.
package bank;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;

import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

/**
 * A day folder holds receipts <serial>.pdf and the summary file <accNo>.txt ("accNo|serial" lines).
 * 0024 lists the account's receipts in the date range, each with uniqueCode (reserve2) yyyyMMdd-serial;
 * 0095 returns the receipt a uniqueCode names as Base64.
 */
public class BankStandIn {
    private final File root;
    private HttpServer http;
    private SshServer sftp;

    public BankStandIn(File root) {
        this.root = root.getAbsoluteFile();
    }

    /**
     * Port 0 takes a free port.
     */
    public void start(int httpPort, int sftpPort, String user, String password) throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, httpPort), 0);
        http.createContext("/", this::answer);
        http.start();
        sftp = SshServer.setUpDefaultServer();
        sftp.setHost(loopback.getHostAddress());
        sftp.setPort(sftpPort);
        sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sftp.setPasswordAuthenticator((u, p, session) -> user.equals(u) && password.equals(p));
        sftp.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(root.toPath()));
        sftp.start();
    }

    public int getHttpPort() {
        return http.getAddress().getPort();
    }

    public int getSftpPort() {
        return sftp.getPort();
    }

    public int getOpenSftpSessions() {
        return sftp.getActiveSessions().size();
    }

    public void stop() throws IOException {
        http.stop(0);
        sftp.stop();
    }

    private void answer(HttpExchange exchange) throws IOException {
        Element reply = JDomUtils.createRoot("BEDC");
        Element message = JDomUtils.addChild(reply, "Message");
        Element head = JDomUtils.addChild(message, "commHead");
        Element body = new Element("Body");
        String retCode;
        try {
            Element request = new SAXBuilder().build(exchange.getRequestBody()).getRootElement().getChild("Message");
            String tranCode = request.getChild("commHead").getChildTextTrim("tranCode");
            Element query = request.getChild("Body");
            JDomUtils.addChild(head, "tranCode", tranCode);
            if ("0024".equals(tranCode)) {
                retCode = details(query.getChildTextTrim("account"), query.getChildTextTrim("beginDate"),
                        query.getChildTextTrim("endDate"), JDomUtils.addChild(body, "records"));
            } else if ("0095".equals(tranCode)) {
                retCode = receipt(query.getChildTextTrim("account"), query.getChildTextTrim("uniqueCode"), body);
            } else {
                retCode = "999";
            }
        } catch (Exception e) {
            retCode = "998";
        }
        JDomUtils.addChild(head, "retCode", retCode);
        message.addContent(body);
        byte[] bytes = JDomUtils.root2String(reply, "GBK").getBytes("GBK");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String details(String account, String beginDate, String endDate, Element records) {
        DateTimeFormatter format = DateTimeFormatter.BASIC_ISO_DATE;
        LocalDate end = LocalDate.parse(endDate, format);
        for (LocalDate day = LocalDate.parse(beginDate, format); !day.isAfter(end); day = day.plusDays(1)) {
            String[] names = new File(root, account + File.separator + day.format(format)).list((dir, name) -> name.endsWith(".pdf"));
            if (names == null) {
                continue;
            }
            Arrays.sort(names);
            for (String name : names) {
                String serial = name.substring(0, name.length() - ".pdf".length());
                Element record = JDomUtils.addChild(records, "record");
                JDomUtils.addChild(record, "serialNo", serial);
                JDomUtils.addChild(record, "reserve2", day.format(format) + "-" + serial);
            }
        }
        return records.getChildren().isEmpty() ? "242" : "000";
    }

    private String receipt(String account, String uniqueCode, Element body) throws IOException {
        String[] dayAndSerial = uniqueCode.split("-", 2);
        File file = dayAndSerial.length < 2 ? null
                : new File(root, account + File.separator + dayAndSerial[0] + File.separator + dayAndSerial[1] + ".pdf");
        if (file == null || !file.isFile()) {
            return "251";
        }
        JDomUtils.addChild(body, "fileData", Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath())));
        return "000";
    }

    /**
     * Arguments: data folder, HTTP port, SFTP port, SFTP user, SFTP password.
     */
    public static void main(String[] args) throws IOException {
        BankStandIn bank = new BankStandIn(new File(args[0]));
        bank.start(Integer.parseInt(args[1]), Integer.parseInt(args[2]), args[3], args[4]);
        System.out.println("bank stand-in over " + bank.root + ": HTTP port " + bank.getHttpPort() + ", SFTP port " + bank.getSftpPort());
    }
}
