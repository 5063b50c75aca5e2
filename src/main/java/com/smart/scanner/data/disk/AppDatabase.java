/*
 * Abstract database type that AppDatabase_Impl fills in with the subscriptions schema.
 */
package com.smart.scanner.data.disk;

import app.task.t;

public abstract class AppDatabase extends t {
}
