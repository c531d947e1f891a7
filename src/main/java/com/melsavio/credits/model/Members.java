/*
 * Reply of invites: a list of members, each with name, phone, award and an int invitee count.
 */
package com.melsavio.credits.model;

import java.util.List;

public class  Members {

    public List<Member> list;

    public class Member{

        public String REALNAME;
        public String PHONE;
        public String AWARD;
        public int INVITERS;
    }

}
