package ch.talterio.jfw.concurrent;

/** Hintergrund-Thread fuer lange Arbeiten (Kurslistensuche, Abfragen), der das Beenden der Anwendung nicht aufhaelt. */
public class WorkerThread extends Thread {

  public WorkerThread(Runnable work) {
    super(work);
    setDaemon(true);
  }

  public WorkerThread(Runnable work, String name) {
    super(work, name);
    setDaemon(true);
  }
}
