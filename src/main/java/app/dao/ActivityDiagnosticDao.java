/*
 * Declares the lookup of a user's most recent diagnostic among given tracked events.
 */
package app.dao;

import app.analytics.TrackedEvent;
import app.model.ActivityDiagnostics;

import java.util.List;

public abstract class ActivityDiagnosticDao implements EntityDao {

    public abstract ActivityDiagnostics findLatestDiagnostic(String userUUId, List<TrackedEvent> eventNames);
}
