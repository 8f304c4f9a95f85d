package standin;

import io.moquette.broker.Server;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttPublishMessage;
import io.netty.handler.codec.mqtt.MqttQoS;
import io.moquette.broker.config.MemoryConfig;
import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

/**
 * The stand-ins besides the HTTP server that a module's run needs. ymz: the MQTT broker of its chat and push
 * services, moquette on a free loopback port, in memory, with anonymous clients and no telemetry. Its address
 * is the system property app.mqtt (tcp://127.0.0.1:port); the chat and push addresses that the app fetches
 * (host and port of the mqttChatAddress / mqttPushAddress answers) must name that host and port.
 */
public final class StandIns {
  public static final String MQTT = "app.mqtt";

  private StandIns() {}

  /** Starts what the module needs; returns a handle for stop (null when it needs nothing). */
  public static Object start(String module) throws Exception {
    if (!"ymz".equals(module)) return null;
    int port;
    try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      port = free.getLocalPort(); // moquette reads a port 0 back only after its bind, on another thread
    }
    Properties p = new Properties();
    p.setProperty("host", "127.0.0.1");
    p.setProperty("port", String.valueOf(port));
    p.setProperty("websocket_port", "disabled");
    p.setProperty("allow_anonymous", "true");
    p.setProperty("persistence_enabled", "false");
    File data = Files.createTempDirectory("mqtt").toFile();
    data.deleteOnExit();
    p.setProperty("data_path", data.getPath());
    p.setProperty("telemetry_enabled", "false");
    p.setProperty("netty.epoll", "false");
    Server broker = new Server();
    broker.startServer(new MemoryConfig(p));
    System.setProperty(MQTT, "tcp://127.0.0.1:" + port);
    System.setProperty(MQTT + ".port", String.valueOf(port));
    return broker;
  }

  /**
   * As start(module), and sets the module's stand-in services up on the HTTP server (ymz: its accounts;
   * doctorapp: the chat history by pages).
   */
  public static Object start(String module, standin.Server server) throws Exception {
    Object running = start(module);
    if ("ymz".equals(module)) YmzAccounts.attach(server);
    if ("doctorapp".equals(module)) DoctorHistory.attach(server);
    if ("doctorapp".equals(module)) DoctorappServices.attach(server);
    return running;
  }

  /** Publishes payload on topic (QoS 1) through the running broker, as a client of the server would. */
  public static void publish(Object running, String topic, String payload) {
    MqttPublishMessage message = MqttMessageBuilders.publish().topicName(topic).retained(false)
        .qos(MqttQoS.AT_LEAST_ONCE).payload(Unpooled.copiedBuffer(payload, StandardCharsets.UTF_8)).build();
    ((Server) running).internalPublish(message, "stand-in-server");
  }

  public static void stop(Object running) throws Exception {
    if (running instanceof Server) {
      ((Server) running).stopServer();
      System.clearProperty(MQTT);
      System.clearProperty(MQTT + ".port");
    }
  }
}
