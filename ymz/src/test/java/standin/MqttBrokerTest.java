/*
 * Starts the ymz services through StandIns, then connects a paho MqttClient to the broker address
 * that StandIns puts in a system property. It checks that a QoS 1 message comes back on a
 * subscription to the same topic. The broker is stopped in finally, so a failed assertion does not
 * leave it running.
 */
package standin;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;

/** The broker that StandIns starts for ymz carries a paho client's message back to its subscriber. */
public class MqttBrokerTest {
  @Test
  public void publishedMessageReachesSubscriber() throws Exception {
    Object broker = StandIns.start("ymz");
    try {
      MqttClient client = new MqttClient(System.getProperty(StandIns.MQTT), "t1", new MemoryPersistence());
      client.connect();
      // With capacity one, offer drops anything after the first message. poll returns null after
      // five seconds, so the test fails instead of hanging.
      BlockingQueue<String> got = new ArrayBlockingQueue<>(1);
      // Subscribing before publishing matters, because the message is not retained and would
      // otherwise never arrive.
      client.subscribe("doctor/1", 1, (topic, message) -> got.offer(new String(message.getPayload(), "UTF-8")));
      client.publish("doctor/1", "hello".getBytes("UTF-8"), 1, false);
      assertEquals("hello", got.poll(5, TimeUnit.SECONDS));
      client.disconnect();
      client.close();
    } finally {
      StandIns.stop(broker);
    }
  }
}
