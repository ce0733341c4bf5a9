package com.seltavex.apollo.db;

import de.greenrobot.dao.Property;

/** 
 * Properties of entity NewTribe.<br/>
 * Can be used for QueryBuilder and for referencing column names.
*/
public class NewTribeDao$Properties {
    /**
     * Each ordinal must equal the column position in createTable and readEntity, and one less than
     * the bind index in bindValues. Only Tid is flagged as primary key. The last argument is the
     * SQL column name.
     */
    public final static Property Tid = new Property(0, Long.class, "tid", true, "TID");
    public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    public final static Property Introduce = new Property(2, String.class, "introduce", false, "INTRODUCE");
    public final static Property IsPrivate = new Property(3, Integer.class, "isPrivate", false, "IS_PRIVATE");
    public final static Property MemberCount = new Property(4, Integer.class, "memberCount", false, "MEMBER_COUNT");
    public final static Property PostCount = new Property(5, Integer.class, "postCount", false, "POST_COUNT");
    public final static Property IsJoin = new Property(6, Integer.class, "isJoin", false, "IS_JOIN");
    public final static Property IsOwner = new Property(7, Integer.class, "isOwner", false, "IS_OWNER");
    public final static Property UpdateDate = new Property(8, Long.class, "updateDate", false, "UPDATE_DATE");
    public final static Property TribeUpdateDate = new Property(9, Long.class, "tribeUpdateDate", false, "TRIBE_UPDATE_DATE");
}
