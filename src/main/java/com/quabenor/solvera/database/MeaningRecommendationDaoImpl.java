/*
 * Implements the recommendation DAO over the TouchMeaningRecommendation table. Each interface
 * method wraps a static query body in a Function1 and hands it to Room's DBUtil or FlowUtil, which
 * supply the SQLiteConnection and choose reader or writer access. The query bodies prepare one
 * statement, step it, and close it in a finally block so it is released on return or exception.
 * Inserts go through an EntityInsertAdapter built once in the constructor and reused for every
 * call.
 */
package com.quabenor.solvera.database;

import androidx.room.util.DBUtil;
import androidx.room.coroutines.FlowUtil;
import androidx.room.util.SQLiteStatementUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function1;
import com.quabenor.solvera.models.TouchMeaningRecommendation;

public final class MeaningRecommendationDaoImpl implements MeaningRecommendationDao {
    /**
     * Every public method passes its callback to this database; the callbacks only use the
     * connection they are given.
     */
    private final RoomDatabase db;
    /**
     * Its statement is INSERT OR REPLACE, so a recommendation that conflicts with an existing row
     * replaces it instead of failing.
     */
    private final EntityInsertAdapter<TouchMeaningRecommendation> insertAdapterOfTouchMeaningRecommendation;

    public MeaningRecommendationDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertAdapterOfTouchMeaningRecommendation = new EntityInsertAdapter<TouchMeaningRecommendation>() { // from class: com.quabenor.solvera.database.MeaningRecommendationDaoImpl.1
            @Override
            public String createQuery() {
                // The column order here fixes the bind indices: id is 1, name is 2, timestamp is
                // 3.
                return "INSERT OR REPLACE INTO `TouchMeaningRecommendation` (`id`,`name`,`timestamp`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SQLiteStatement statement, TouchMeaningRecommendation touchMeaningRecommendation) {
                // id and name may be null and are then bound as SQL NULL rather than as text.
                if (touchMeaningRecommendation.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, touchMeaningRecommendation.getId());
                }
                if (touchMeaningRecommendation.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, touchMeaningRecommendation.getName());
                }
                // timestamp is a primitive long, so it is bound unconditionally.
                statement.bindLong(3, touchMeaningRecommendation.getTimestamp());
            }
        };
    }

    /**
     * Static entry points let the Function1 lambdas reach the private query bodies.
     */
    public static Integer queryOutdatedCount(long timestamp, SQLiteConnection connection) {
        return countOutdatedRecommendationsQuery(timestamp, connection);
    }

    public static Boolean queryIsEmpty(SQLiteConnection connection) {
        return isEmptyQuery(connection);
    }

    public static Unit clearAll(SQLiteConnection connection) {
        return clearAllStatement(connection);
    }

    /**
     * Takes the instance because the insert body needs this object's insert adapter, unlike the
     * other static entry points.
     */
    public static Unit storeRecommendations(MeaningRecommendationDaoImpl meaningRecommendationDaoImpl, List list, SQLiteConnection connection) {
        return meaningRecommendationDaoImpl.insertRecommendationsBody(list, connection);
    }

    public static List queryMeaningRecommendations(SQLiteConnection connection) {
        return getMeaningRecommendationsQuery(connection);
    }

    /**
     * Empty because every column is stored as plain text or integer and needs no type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    private static Integer countOutdatedRecommendationsQuery(long timestamp, SQLiteConnection connection) {
        // Example: stored timestamps 5, 10 and 15 with a cutoff of 10 give a count of 1, since the
        // comparison is strict.
        SQLiteStatement statement = connection.prepare("SELECT COUNT(*) FROM TouchMeaningRecommendation WHERE timestamp < ?");
        try {
            statement.bindLong(1, timestamp);
            // COUNT(*) without GROUP BY returns one non-null row, so the null return below is
            // reached only if stepping yields no row.
            if (statement.step()) {
                if (!statement.isNull(0)) {
                    // The 64-bit count is narrowed to int.
                    return Integer.valueOf((int) statement.getLong(0));
                }
            }
            return null;
        } finally {
            statement.close();
        }
    }

    private static Unit clearAllStatement(SQLiteConnection connection) {
        // Removes every row; stepping once executes the delete and its result is not inspected.
        SQLiteStatement statement = connection.prepare("DELETE FROM TouchMeaningRecommendation");
        try {
            statement.step();
            return Unit.INSTANCE;
        } finally {
            statement.close();
        }
    }

    private static List getMeaningRecommendationsQuery(SQLiteConnection connection) {
        SQLiteStatement statement = connection.prepare("SELECT * FROM TouchMeaningRecommendation");
        try {
            // Column positions are looked up by name, so a column missing from the result throws
            // instead of reading the wrong value.
            int idIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            int nameIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int timestampIndex = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "timestamp");
            // An empty table produces an empty list, not null.
            ArrayList arrayList = new ArrayList();
            while (statement.step()) {
                // id and name are checked for NULL before reading; timestamp is read directly as a
                // long.
                arrayList.add(new TouchMeaningRecommendation(statement.isNull(idIndex) ? null : statement.getText(idIndex), statement.isNull(nameIndex) ? null : statement.getText(nameIndex), statement.getLong(timestampIndex)));
            }
            return arrayList;
        } finally {
            statement.close();
        }
    }

    private Unit insertRecommendationsBody(List list, SQLiteConnection connection) {
        // The adapter binds and executes its insert statement for each element of the list.
        this.insertAdapterOfTouchMeaningRecommendation.insert(connection, list);
        return Unit.INSTANCE;
    }

    private static Boolean isEmptyQuery(SQLiteConnection connection) {
        // The inner count is compared with 0, giving 1 when the table has no rows and 0 otherwise;
        // for example 0 rows gives 0 == 0, which is 1.
        SQLiteStatement statement = connection.prepare("SELECT (SELECT COUNT(*) FROM TouchMeaningRecommendation) == 0");
        try {
            if (statement.step()) {
                // A non-zero first column therefore means the table is empty.
                if ((int) statement.getLong(0) != 0) {
                    return true;
                }
            }
            // Also returned if stepping yields no row.
            return false;
        } finally {
            statement.close();
        }
    }

    @Override // com.quabenor.solvera.database.MeaningRecommendationDao
    public Object insertRecommendations(final List<TouchMeaningRecommendation> list, Continuation<? super Unit> continuation) {
        // Runs on a writer connection inside a transaction, so a failure partway through the list
        // rolls back the rows already inserted.
        return DBUtil.performSuspending(this.db, false, true, (Function1<SQLiteConnection, Unit>) connection -> storeRecommendations(this, list, connection), continuation);
    }

    @Override // com.quabenor.solvera.database.MeaningRecommendationDao
    public Flow<List<TouchMeaningRecommendation>> getMeaningRecommendations() {
        // The flow reruns the query and emits a new list whenever the TouchMeaningRecommendation
        // table is invalidated; no transaction is used.
        return FlowUtil.createFlow(this.db, false, new String[]{"TouchMeaningRecommendation"}, (Function1<SQLiteConnection, List<TouchMeaningRecommendation>>) MeaningRecommendationDaoImpl::queryMeaningRecommendations);
    }

    @Override // com.quabenor.solvera.database.MeaningRecommendationDao
    public Object countOutdatedRecommendations(final long timestamp, Continuation<? super Integer> continuation) {
        // Read-only access with no transaction, since the query only counts.
        return DBUtil.performSuspending(this.db, true, false, (Function1<SQLiteConnection, Integer>) connection -> queryOutdatedCount(timestamp, connection), continuation);
    }

    @Override // com.quabenor.solvera.database.MeaningRecommendationDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // Writer access inside a transaction, matching the insert path.
        return DBUtil.performSuspending(this.db, false, true, (Function1<SQLiteConnection, Unit>) MeaningRecommendationDaoImpl::clearAll, continuation);
    }

    @Override // com.quabenor.solvera.database.MeaningRecommendationDao
    public boolean isEmpty() {
        // Unlike the other methods this blocks the calling thread until the query finishes and
        // unwraps the Boolean to a primitive.
        return DBUtil.performBlocking(this.db, true, false, (Function1<SQLiteConnection, Boolean>) MeaningRecommendationDaoImpl::queryIsEmpty).booleanValue();
    }
}
