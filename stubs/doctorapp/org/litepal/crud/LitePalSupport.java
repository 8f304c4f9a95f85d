package org.litepal.crud;

import org.litepal.LitePalStore;

/**
 * Stand-in for LitePal's LitePalSupport, the base of a stored class. save() inserts the object, or
 * rewrites its row once it has one; updateAll writes the fields that do not hold their type's default
 * (null, 0, false) into every row that matches; delete() removes its row.
 */
public class LitePalSupport {
    /** The object's row id, 0 while it has none. */
    private transient long baseObjId;

    public boolean save() {
        baseObjId = LitePalStore.save(this, baseObjId);
        // This is always true here, and insert errors are thrown; LitePal's save catches them and
        // returns false.
        return true;
    }

    public int updateAll(String... conditions) {
        return LitePalStore.updateAll(this, conditions);
    }

    public int delete() {
        int deleted = baseObjId > 0 ? LitePalStore.deleteRow(getClass(), baseObjId) : 0;
        baseObjId = 0;
        return deleted;
    }

    public void assignBaseObjId(long baseObjId) {
        this.baseObjId = baseObjId;
        LitePalStore.mirrorId(this, baseObjId);
    }
}
