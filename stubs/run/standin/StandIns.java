package standin;

/** The stand-ins besides the HTTP server that a module's run needs (ymz: the MQTT broker). */
final class StandIns {
  private StandIns() {}

  static Object start(String module) throws Exception {
    return null;
  }

  static void stop(Object running) throws Exception {}
}
