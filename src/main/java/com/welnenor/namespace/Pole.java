package com.welnenor.namespace;

import java.io.Serializable;

/**
 * One field of the board: 0 is empty, 1..7 is the colour of the ball on it.
 */
public class Pole implements Serializable {
    private static final long serialVersionUID = 2310640779127082783L;
    private int wartosc = 0;

    public int getWartosc() {
        return this.wartosc;
    }

    public void setWartosc(int wartosc) throws Exception {
        this.wartosc = wartosc;
    }

    public void setWartoscZero() {
        this.wartosc = 0;
    }

    @Override
    public Pole clone() {
        Pole clone_pole = new Pole();
        clone_pole.wartosc = this.wartosc;
        return clone_pole;
    }
}
