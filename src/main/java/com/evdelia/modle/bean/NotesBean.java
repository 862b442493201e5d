/*
 * Holds a reply whose returnDate lists entries of public fields: mostly strings, with ints for
 * sender_type, receiver_type and ReadStatus and a boolean IsDelete.
 */
package com.evdelia.modle.bean;

import java.io.Serializable;
import java.util.List;

public class NotesBean extends BaseBean implements Serializable {

    public List<ReturnDateBean> returnDate;

    /**
     * Non-static inner class, so constructing one outside NotesBean needs an enclosing NotesBean
     * instance.
     */
    public class ReturnDateBean implements Serializable {

        public String SendUser;
        public String Type;
        public String Sender;
        public String Title;
        public boolean IsDelete;
        public String Content;
        public String Receiver;
        public int sender_type;
        public int ReadStatus;
        public String Id;
        public int receiver_type;
        public String SendTime;


    }
}
