package com.tencent.wxop.stat;

/**
 * One stat event: its name and when it happened.
 */
class EventRecord {
  final String name;
  final long time = System.currentTimeMillis();

  EventRecord(String name) {
    this.name = name;
  }
}
