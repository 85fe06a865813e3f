/*
 * Holds one prop record as plain values. Each field is read and written only through its own
 * getter and setter, with no checks, conversion or derived state, so whatever a caller stores,
 * null included, is read back unchanged.
 */
package com.ixvitro.db.entity;

/**
 * A cached prop of the prop catalogue (PropPackageHandle): an id, nineteen strings Spare1 through
 * Spare19 (Spare4 holds the prop type) and the list position the prop is shown at.
 */
public class Spare {
    /**
     * The id is a boxed Long, so it stays null until set, and getId then returns null rather than
     * 0.
     */
    private Long id;
    /**
     * Spare1 through Spare19 are independent strings. No member ties one to another, so each is
     * filled and read only through its own accessor, and one that was never set reads as null.
     */
    private String Spare1;
    private String Spare2;
    private String Spare3;
    /**
     * Spare4 is kept as a string like the others: nothing here parses or checks it, so any text is
     * stored as given.
     */
    private String Spare4;
    private String Spare5;
    private String Spare6;
    private String Spare7;
    private String Spare8;
    private String Spare9;
    private String Spare10;
    private String Spare11;
    private String Spare12;
    private String Spare13;
    private String Spare14;
    private String Spare15;
    private String Spare16;
    private String Spare17;
    private String Spare18;
    private String Spare19;
    /**
     * The position is a primitive int, so a position that was never set reads as 0, and the class
     * cannot tell that apart from a position set to 0.
     */
    private int position;
    public Long getId() {
        return this.id;
    }
    public void setId(Long id) {
        this.id = id;
    }
    public String getSpare1() {
        return this.Spare1;
    }
    /**
     * The parameter has the same name as the field, so the this. qualifier is what makes the value
     * reach the field. Without it the parameter would be assigned to itself and the field would
     * keep its old value. The same holds in every setter here.
     */
    public void setSpare1(String Spare1) {
        this.Spare1 = Spare1;
    }
    public String getSpare2() {
        return this.Spare2;
    }
    public void setSpare2(String Spare2) {
        this.Spare2 = Spare2;
    }
    public String getSpare3() {
        return this.Spare3;
    }
    public void setSpare3(String Spare3) {
        this.Spare3 = Spare3;
    }
    public String getSpare4() {
        return this.Spare4;
    }
    public void setSpare4(String Spare4) {
        this.Spare4 = Spare4;
    }
    public String getSpare5() {
        return this.Spare5;
    }
    public void setSpare5(String Spare5) {
        this.Spare5 = Spare5;
    }
    public String getSpare6() {
        return this.Spare6;
    }
    public void setSpare6(String Spare6) {
        this.Spare6 = Spare6;
    }
    public String getSpare7() {
        return this.Spare7;
    }
    public void setSpare7(String Spare7) {
        this.Spare7 = Spare7;
    }
    public String getSpare8() {
        return this.Spare8;
    }
    public void setSpare8(String Spare8) {
        this.Spare8 = Spare8;
    }
    public String getSpare9() {
        return this.Spare9;
    }
    public void setSpare9(String Spare9) {
        this.Spare9 = Spare9;
    }
    public String getSpare10() {
        return this.Spare10;
    }
    public void setSpare10(String Spare10) {
        this.Spare10 = Spare10;
    }
    public String getSpare11() {
        return this.Spare11;
    }
    public void setSpare11(String Spare11) {
        this.Spare11 = Spare11;
    }
    public String getSpare12() {
        return this.Spare12;
    }
    public void setSpare12(String Spare12) {
        this.Spare12 = Spare12;
    }
    public String getSpare13() {
        return this.Spare13;
    }
    public void setSpare13(String Spare13) {
        this.Spare13 = Spare13;
    }
    public String getSpare14() {
        return this.Spare14;
    }
    public void setSpare14(String Spare14) {
        this.Spare14 = Spare14;
    }
    public String getSpare15() {
        return this.Spare15;
    }
    public void setSpare15(String Spare15) {
        this.Spare15 = Spare15;
    }
    public String getSpare16() {
        return this.Spare16;
    }
    public void setSpare16(String Spare16) {
        this.Spare16 = Spare16;
    }
    public String getSpare17() {
        return this.Spare17;
    }
    public void setSpare17(String Spare17) {
        this.Spare17 = Spare17;
    }
    public String getSpare18() {
        return this.Spare18;
    }
    public void setSpare18(String Spare18) {
        this.Spare18 = Spare18;
    }
    public String getSpare19() {
        return this.Spare19;
    }
    public void setSpare19(String Spare19) {
        this.Spare19 = Spare19;
    }
    public int getPosition() {
        return this.position;
    }
    /**
     * Any int is accepted, negative values included; no range is enforced here.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
