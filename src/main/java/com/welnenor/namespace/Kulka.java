/*
 * Runs a lines game on a square board of Pole fields stored row-major, where field number = y *
 * wymiar_planszy + x and a value of 0 means empty. kliknij drives each turn: clicking a ball
 * selects it, and czyJestDrogaDo floods the empty fields reachable from it into
 * t_pola_do_podrozowania. Clicking one of those fields moves the ball, and searchForPoints asks
 * getMePoints for runs of five or more equal values across rows, columns and both diagonals, then
 * scores and clears them. When a move clears nothing, dodajKulkiDoPlanszy drops the previewed
 * colours from t_nastepne_kulki onto random empty fields and draws a new preview.
 * licznik_kulek_na_planszy must follow every placement and removal, because getMePoints skips the
 * scan while it is below five.
 */
package com.welnenor.namespace;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Random;

/**
 * Holds the whole game state; clone builds a fresh instance and then copies that state across.
 */
public class Kulka implements Serializable {
    private static final long serialVersionUID = 2310640779127082782L;
    /**
     * Milliseconds from System.nanoTime divided by one million, set in createKulka.
     */
    public float czas;
    public int anim_klatka = 1;
    public int wymiar_planszy = 9;
    /**
     * Set to 1 by isGameOver once no field is empty; later isGameOver calls then return true
     * without scanning.
     */
    public int fl_koniec_gry = 0;
    /**
     * Fields reachable by the selected ball, keyed "x,y" (for example "3,7"); the ball's own field
     * is included, and the map is emptied after each completed move.
     */
    public HashMap<String, int[]> t_pola_do_podrozowania;
    /**
     * Colours, 1 to ilosc_kolorow, that the next dodajKulkiDoPlanszy call places; empty only
     * before the first call.
     */
    public int[] t_nastepne_kulki = {};
    /**
     * Raised for each placed ball and lowered for each removed ball; getMePoints finds no runs
     * while it is below 5.
     */
    int licznik_kulek_na_planszy;
    int stat_punkty;
    /**
     * Same millisecond clock as czas, set once per createKulka.
     */
    private float czas_rozpoczecia;
    /**
     * Number of balls added after a move that formed no line.
     */
    private int ilosc_nowych_kulek = 3;
    private int ilosc_kolorow = 5;
    private int fl_sa_punkty = 0;
    /**
     * 999 marks "no selection" in all three klikniete fields.
     */
    private int klikniete_x = 999;
    private int klikniete_y = 999;
    private int klikniete_pole = 999;
    /**
     * Runs removed by the last searchForPoints, or a single zero entry when none were found.
     */
    private int[][] t_punkty_znikane = new int[1][1];
    private int[] stat_skreslen = new int[5];
    private int[] stat_skreslen_kombo = new int[4];
    private int stat_streak = 0;
    /**
     * Counts completed moves.
     */
    private int tura = 0;
    /**
     * Row-major board of wymiar_planszy squared fields, created in createKulka.
     */
    private Pole[] plansza;
    private int licznik_ruch = 0;

    /**
     * Defaults to five colours.
     */
    public Kulka() {
        t_pola_do_podrozowania = new HashMap<String, int[]>();
        createKulka(5);
    }

    public Kulka(int ilosc_kolorow) {
        t_pola_do_podrozowania = new HashMap<String, int[]>();
        createKulka(ilosc_kolorow);
    }

    private void createKulka(int ilosc_kolorow) {
        czas_rozpoczecia = System.nanoTime() / (1000f * 1000f);
        czas = System.nanoTime() / (1000f * 1000f);
        licznik_ruch = 0;
        licznik_kulek_na_planszy = 0;
        fl_koniec_gry = 0;
        stat_punkty = 0;
        klikniete_x = 999;
        klikniete_y = 999;
        klikniete_pole = 999;
        this.ilosc_kolorow = ilosc_kolorow;

        t_punkty_znikane = new int[1][1];
        stat_punkty = 0;
        stat_skreslen = new int[5];
        stat_skreslen_kombo = new int[4];
        stat_streak = 0;

        // At the default size 9 this gives 81 fields, each a new empty Pole.
        int nr = wymiar_planszy * wymiar_planszy;
        plansza = new Pole[nr];
        for (int i = 0; i < nr; i++)
            plansza[i] = new Pole();

        // The opening fill places as many balls as there are colours, five by default; any
        // exception is dropped so construction still completes.
        try {
            this.dodajKulkiDoPlanszy(this.ilosc_kolorow);
        } catch (Exception e) {
        }
    }

    /**
     * A click on a ball selects it and computes where it can go. A click on an empty field moves
     * the selected ball there only if the flood reached that field. x = wymiar_planszy lies
     * outside the board and is ignored.
     */
    public void kliknij(int klikniete_x, int klikniete_y) throws Exception {
        if (klikniete_x == this.wymiar_planszy) return;
        boolean zmiana_tury = false;
        // Same key format as t_pola_do_podrozowania, for example "4,2".
        String test_pozycji = klikniete_x + "," + klikniete_y;
        if (getWartoscPolaByXY(klikniete_x, klikniete_y) > 0) {
            this.klikniete_x = klikniete_x;
            this.klikniete_y = klikniete_y;
            this.klikniete_pole = this.getNumerPola(klikniete_x, klikniete_y);
            // Reselecting recomputes the flood, so picking another ball replaces the previous
            // reachable set.
            this.czyJestDrogaDo(this.klikniete_x, this.klikniete_y);
            zmiana_tury = false;
        } else {
            // Needs a selection whose field still holds a ball; the flood map then decides whether
            // the clicked field is reachable.
            if (this.klikniete_pole != 999 && getWartoscPolaByXY(this.klikniete_x, this.klikniete_y) > 0) {
                if (this.t_pola_do_podrozowania.containsKey(test_pozycji)) {
                    zmiana_tury = this.przesun_na(klikniete_x, klikniete_y);
                    // Scoring runs right after the move so that fl_sa_punkty is known before the
                    // turn-end block below.
                    this.searchForPoints();
                }
            }
        }

        // Only a completed move ends the turn; selecting a ball or clicking an unreachable field
        // keeps the current selection.
        if (zmiana_tury) {
            this.tura++;
            this.klikniete_x = 999;
            this.klikniete_y = 999;
            this.klikniete_pole = 999;
            t_pola_do_podrozowania = new HashMap<String, int[]>();
            // A move that formed a line earns a turn without new balls. Otherwise new balls are
            // placed and checked, since they can form a line themselves; such a line earns no
            // free turn, so the flag is cleared either way.
            if (this.fl_sa_punkty != 1) {
                this.dodajKulkiDoPlanszy(this.ilosc_nowych_kulek);
                this.searchForPoints();
            }
            this.fl_sa_punkty = 0;

        }

    }

    /**
     * Breadth-first flood over empty fields from (x, y), one step left, up, right or down per
     * round. t_do_przejscia holds the current frontier keyed 1..n, and t_do_porownania holds every
     * field seen so far, starting with the ball's own field. Example: a ball at (0,0) with (1,0)
     * empty and (0,1) filled gives a first frontier of {(1,0)}, then that field's empty
     * neighbours, and so on. Returns true when any field besides the start was reached.
     */
    private boolean czyJestDrogaDo(int x, int y) {
        String test_pozycji;
        HashMap<Integer, int[]> t_do_przejscia = new HashMap<Integer, int[]>();
        HashMap<Integer, int[]> t_do_przejscia_krok = new HashMap<Integer, int[]>();
        HashMap<String, int[]> t_do_porownania = new HashMap<String, int[]>();
        test_pozycji = x + "," + y;
        int[] struktura = {x, y};
        t_do_porownania.put(test_pozycji, struktura);
        t_do_przejscia.put(0, struktura);
        int krok = 0;
        while (t_do_przejscia.size() != 0) {
            // The old frontier is copied before the field is replaced, so the loop reads one layer
            // while it builds the next.
            HashMap<Integer, int[]> t_pomoc = (HashMap<Integer, int[]>) t_do_przejscia.clone();
            t_do_przejscia = new HashMap<Integer, int[]>();
            krok++;
            // Each round adds at least one new field or the loop ends, so on an 81-field board no
            // search reaches this cap of 200 rounds.
            if (krok >= 200) {
                break;
            }
            int pos = 0;
            for (int i : t_pomoc.keySet()) {
                // Each edge guard keeps the neighbour inside 0..wymiar_planszy-1 before
                // getWartoscPolaByXY indexes the board.
                if (t_pomoc.get(i)[0] > 0) {
                    test_pozycji = String.valueOf(t_pomoc.get(i)[0] - 1) + "," + String.valueOf(t_pomoc.get(i)[1]);
                    if (this.getWartoscPolaByXY(t_pomoc.get(i)[0] - 1, t_pomoc.get(i)[1]) == 0) {
                        if (!t_do_porownania.containsKey(test_pozycji)) {
                            int[] test_struktura = {t_pomoc.get(i)[0] - 1, t_pomoc.get(i)[1]};
                            pos++;
                            t_do_przejscia.put(pos, test_struktura);
                            t_do_porownania.put(test_pozycji, test_struktura);
                        }
                    }
                }
                if (t_pomoc.get(i)[1] > 0) {
                    test_pozycji = String.valueOf(t_pomoc.get(i)[0]) + "," + String.valueOf(t_pomoc.get(i)[1] - 1);

                    if (this.getWartoscPolaByXY(t_pomoc.get(i)[0], t_pomoc.get(i)[1] - 1) == 0) {
                        if (!t_do_porownania.containsKey(test_pozycji)) {
                            int[] test_struktura = {t_pomoc.get(i)[0], t_pomoc.get(i)[1] - 1};
                            pos++;
                            t_do_przejscia.put(pos, test_struktura);
                            t_do_porownania.put(test_pozycji, test_struktura);
                        }
                    }

                }
                if (t_pomoc.get(i)[0] < this.wymiar_planszy - 1) {
                    test_pozycji = String.valueOf(t_pomoc.get(i)[0] + 1) + "," + String.valueOf(t_pomoc.get(i)[1]);
                    if (this.getWartoscPolaByXY(t_pomoc.get(i)[0] + 1, t_pomoc.get(i)[1]) == 0) {
                        if (!t_do_porownania.containsKey(test_pozycji)) {
                            int[] test_struktura = {t_pomoc.get(i)[0] + 1, t_pomoc.get(i)[1]};
                            pos++;
                            t_do_przejscia.put(pos, test_struktura);
                            t_do_porownania.put(test_pozycji, test_struktura);
                        }
                    }
                }

                if ((t_pomoc.get(i)[1] < this.wymiar_planszy - 1)) {
                    test_pozycji = String.valueOf(t_pomoc.get(i)[0]) + "," + String.valueOf(t_pomoc.get(i)[1] + 1);
                    if (this.getWartoscPolaByXY(t_pomoc.get(i)[0], t_pomoc.get(i)[1] + 1) == 0) {
                        if (!t_do_porownania.containsKey(test_pozycji)) {
                            int[] test_struktura = {t_pomoc.get(i)[0], t_pomoc.get(i)[1] + 1};
                            pos++;
                            t_do_przejscia.put(pos, test_struktura);
                            t_do_porownania.put(test_pozycji, test_struktura);
                        }
                    }
                }
            }
        }
        // Replaces any earlier map, so only the last selected ball's reachable set is kept.
        this.t_pola_do_podrozowania = t_do_porownania;
        if (t_do_porownania.size() > 1) {
            return true;
        }
        return false;
    }

    /**
     * Copies the selected ball's colour to (x, y) and empties its old field. kliknij has already
     * checked that the target is an empty, reachable field, and it clears the selection
     * afterwards.
     */
    private boolean przesun_na(int x, int y) throws Exception {
        this.setWartoscPolaByXY(x, y, this.getWartoscPolaByXY(this.klikniete_x, this.klikniete_y));
        this.setWartoscPolaZero(this.getNumerPola(this.klikniete_x, this.klikniete_y));

        return true;
    }

    /**
     * Collects empty field numbers into t_wolne, then places ilosc balls with colours from the
     * preview, each on a randomly drawn empty field. ilosc drops to the free count when
     * ilosc_nowych_kulek exceeds it; for example, 2 free fields give 2 balls. The preview is then
     * redrawn with ilosc_nowych_kulek random colours.
     */
    public void dodajKulkiDoPlanszy(int ilosc) throws Exception {
        int nr = this.wymiar_planszy * this.wymiar_planszy;
        int[] t_wolne = new int[nr];
        int liczby = 0;
        for (int i = 0; i < nr; i++) {
            if (this.getPozycjaByNrPola(i).getWartosc() == 0) {
                t_wolne[liczby] = i;
                liczby++;
            }
        }

        Random rnd = new Random();
        if (this.ilosc_nowych_kulek > liczby) {
            ilosc = liczby;
        }
        // Only the first call, made while there is no preview yet, draws the colours for this
        // fill.
        if (this.t_nastepne_kulki.length == 0) {
            this.t_nastepne_kulki = new int[ilosc];
            for (int i = 0; i < ilosc; i++) {
                this.t_nastepne_kulki[i] = rnd.nextInt(this.ilosc_kolorow) + 1;
            }
        }
        for (int i = 0; i < ilosc; i++) {

            int nowakulka = this.t_nastepne_kulki[i];
            // The draw covers the first liczby entries, a count that falls by one for each ball
            // placed.
            int losowe_pole = rnd.nextInt(liczby);
            int indeks = t_wolne[losowe_pole];

            this.getPozycjaByNrPola(indeks).setWartosc(nowakulka);
            t_wolne = ArrayUtils.removeElement(t_wolne, losowe_pole);
            this.licznik_kulek_na_planszy++;
            liczby--;
        }

        // The next preview is always ilosc_nowych_kulek long, however many balls were just placed.
        this.t_nastepne_kulki = new int[this.ilosc_nowych_kulek];
        for (int i = 0; i < this.ilosc_nowych_kulek; i++) {
            this.t_nastepne_kulki[i] = rnd.nextInt(this.ilosc_kolorow) + 1;
        }

    }

    /**
     * Points per run by ball count: 5 gives 3, 6 and 7 give 4, 8 gives 5 and 9 gives 6. For
     * example, one row run of six and one column run of five add 4 + 3 = 7. getMePoints reports no
     * runs by throwing, which leaves fl_sa_punkty unchanged.
     */
    public void searchForPoints() throws Exception {
        int fl_wynik = 0;
        int[][] t_punkty = new int[1][1];
        try {
            t_punkty = this.getMePoints();
            fl_wynik = 1;
        } catch (Exception e) {
        }
        if (fl_wynik == 1) {
            // kliknij reads this flag to skip adding new balls after a scoring move.
            this.fl_sa_punkty = 1;
            for (int i2[] : t_punkty) {
                int punkty = 0;
                // Run rows are padded with zeros, so counting positive entries gives the run
                // length.
                for (int i : i2) {
                    if (i > 0) {
                        punkty++;
                    }
                }
                switch (punkty) {
                    case 5:
                        this.stat_punkty += 3;
                        break;
                    case 6:
                        this.stat_punkty += 4;
                        break;
                    case 7:
                        this.stat_punkty += 4;
                        break;
                    case 8:
                        this.stat_punkty += 5;
                        break;
                    case 9:
                        this.stat_punkty += 6;
                        break;
                }
            }

            // Removal comes after scoring, since both read the same run list.
            this.zniknijMnieTo(t_punkty);
        }
        this.t_punkty_znikane = t_punkty.clone();
    }

    private void zniknijMnieTo(int[][] t_miejsca) throws Exception {
        for (int i = 0; i < t_miejsca.length; i++) {
            for (int j = 0; j < t_miejsca[i].length; j++) {
                // Entries are field numbers plus one. A ball shared by two runs is counted once.
                if (t_miejsca[i][j] > 0 && this.getWartoscPola(t_miejsca[i][j] - 1) > 0) {
                    this.setWartoscPolaZero(t_miejsca[i][j] - 1);
                    this.licznik_kulek_na_planszy--;
                }
            }
        }
    }

    /**
     * Scans rows, then columns, then diagonals with x + y constant, then diagonals with y - x
     * constant, and collects each run of five or more equal positive values. A run is a row of
     * field numbers plus one, padded with zeros to wymiar_planszy + 2 entries. Throws
     * Exception("No points") when fewer than five balls are on the board or when no run exists.
     */
    public int[][] getMePoints() throws Exception {
        // numery pol zapisywane sa jako numer + 1, zero oznacza puste miejsce
        int[][] t_nr_miejsc1 = new int[10][this.wymiar_planszy + 2];
        int dlugosc_listy = 0;
        if (this.licznik_kulek_na_planszy >= 5) {
            int[] t_akt_pos = new int[this.wymiar_planszy + 2];
            int licznik = 0;
            int licznik_wiersza = 0;
            int poprz_pos_y = 999;
            int akt_pos_y;
            int value;
            int poprz_value = 0;
            int poprz_pos_x = 0;
            // wiersze
            for (int i = 0; i < this.wymiar_planszy * this.wymiar_planszy; i++) {
                // Example: fields 0 to 4 of row 0 hold colour 2 and field 5 is empty. At field 1
                // the first match stores 1 (field 0 plus one) and then 2; fields 2 to 4 add 3, 4
                // and 5 as licznik_wiersza reaches 4; at field 5 the run [1,2,3,4,5,0,...] is
                // stored. licznik_wiersza counts the matches after the first ball, so 4 means five
                // balls.
                poprz_pos_x = this.getPosX(i);
                akt_pos_y = this.getPosY(i);
                value = this.getWartoscPola(i);
                // On a new row, the previous row's run is closed and comparison starts fresh; the
                // row's first field is only recorded as poprz_value, so no run joins two rows.
                if (akt_pos_y != poprz_pos_y) {
                    if (licznik_wiersza >= 4) {
                        licznik++;
                        t_nr_miejsc1[licznik] = t_akt_pos;
                    }
                    t_akt_pos = new int[this.wymiar_planszy + 2];
                    licznik_wiersza = 0;
                }
                if ((akt_pos_y == poprz_pos_y)) {

                    if ((value > 0) && (value == poprz_value)) {
                        if (licznik_wiersza == 0) {
                            t_akt_pos[licznik_wiersza] = i - 1 + 1;
                        }
                        licznik_wiersza++;
                        t_akt_pos[licznik_wiersza] = i + 1;
                    } else {
                        if (licznik_wiersza >= 4) {
                            licznik++;
                            t_nr_miejsc1[licznik] = t_akt_pos;
                        }
                        t_akt_pos = new int[this.wymiar_planszy + 2];
                        licznik_wiersza = 0;

                    }
                }
                poprz_pos_y = akt_pos_y;
                poprz_value = value;
            }
            // A run that reaches the last field has no later field to close it.
            if (licznik_wiersza >= 4) {
                licznik++;
                t_nr_miejsc1[licznik] = t_akt_pos;
            }
            // kolumny
            int x = 0;
            int y = 0;
            int licznik_kolumny = 0;

            // Walks column by column: x = i / wymiar_planszy and y = i mod wymiar_planszy, so i =
            // 10 on a 9-wide board is (1, 1).
            for (int i = 0; i < this.wymiar_planszy * this.wymiar_planszy; i++) {
                x = i / this.wymiar_planszy;
                y = i - this.wymiar_planszy * x;
                value = this.getWartoscPolaByXY(x, y);
                // poprz_pos_x still holds wymiar_planszy - 1 from the row scan's last field, so
                // field 0 opens a new column here.
                if (x != poprz_pos_x) {
                    if (licznik_kolumny >= 4) {
                        licznik++;
                        t_nr_miejsc1[licznik] = t_akt_pos;
                    }
                    t_akt_pos = new int[this.wymiar_planszy + 2];
                    licznik_kolumny = 0;
                }
                // When poprz_pos_x is 0, the first field of column 1 is compared with the last
                // field of column 0; the y > 0 test below keeps such a match from raising
                // licznik_kolumny, so no run spans two columns.
                if ((poprz_pos_x == 0) || (x == poprz_pos_x)) {

                    if ((value > 0) && (value == poprz_value)) {
                        if (y > 0) {
                            if (licznik_kolumny == 0) {
                                t_akt_pos[licznik_kolumny] = this.getNumerPola(x, y - 1) + 1;
                            }
                            licznik_kolumny++;
                        }
                        t_akt_pos[licznik_kolumny] = this.getNumerPola(x, y) + 1;
                    } else {
                        if (licznik_kolumny >= 4) {
                            licznik++;
                            t_nr_miejsc1[licznik] = t_akt_pos;
                        }
                        t_akt_pos = new int[this.wymiar_planszy + 2];
                        licznik_kolumny = 0;
                    }
                }
                poprz_pos_x = x;
                poprz_value = value;
            }
            if (licznik_kolumny >= 4) {
                licznik++;
                t_nr_miejsc1[licznik] = t_akt_pos;
            }
            int licznik_przekatnej = 0;
            // wyliczanie przekatnej: x rosnie, y maleje
            for (int j = 0; j < this.wymiar_planszy * 2; j++) {
                // Each j is one diagonal with x + y = j; a run still open at the end of the
                // previous diagonal is stored before the reset.
                if (licznik_przekatnej >= 4) {
                    licznik++;
                    t_nr_miejsc1[licznik] = t_akt_pos;
                }
                t_akt_pos = new int[this.wymiar_planszy + 2];
                licznik_przekatnej = 0;
                int x1 = 0;
                int poprz_wartosc = 0;

                for (int y1 = j; y1 >= 0; y1--) {
                    // x1 counts up while y1 counts down, so cells with y1 beyond the board are
                    // skipped but still advance x1; for j = 10 on a 9-wide board, the first cell
                    // checked is (2, 8).
                    if ((y1 < this.wymiar_planszy) && (x1 < this.wymiar_planszy)) {
                        value = this.getWartoscPolaByXY(x1, y1);

                        if ((value > 0) && (value == poprz_wartosc)) {
                            if (licznik_przekatnej == 0) {
                                // On this diagonal, the previous cell is (x1 - 1, y1 + 1).
                                t_akt_pos[licznik_przekatnej] = this.getNumerPola(x1 - 1, y1 + 1) + 1;
                            }
                            licznik_przekatnej++;
                            t_akt_pos[licznik_przekatnej] = this.getNumerPola(x1, y1) + 1;
                        }
                        // A colour change closes the run before the reset below.
                        if ((licznik_przekatnej >= 4) && (value != poprz_wartosc)) {
                            licznik++;
                            t_nr_miejsc1[licznik] = t_akt_pos;
                        }
                        if (value != poprz_wartosc) {
                            t_akt_pos = new int[this.wymiar_planszy + 2];
                            licznik_przekatnej = 0;
                        }
                        poprz_wartosc = value;
                    }
                    x1++;
                }
            }
            // Closes a run that reached the end of the last x + y diagonal.
            if (licznik_przekatnej >= 4) {
                licznik++;
                t_nr_miejsc1[licznik] = t_akt_pos;
            }

            // wyliczanie przekatnej: x i y rosna
            for (int j = -this.wymiar_planszy; j < this.wymiar_planszy; j++) {
                // Each j is one diagonal with y - x = j, starting at -wymiar_planszy; cells with
                // negative y1 are skipped while x1 still advances, so for j = -3 the first cell is
                // (3, 0).
                if (licznik_przekatnej >= 4) {
                    licznik++;
                    t_nr_miejsc1[licznik] = t_akt_pos;
                }
                t_akt_pos = new int[this.wymiar_planszy + 2];
                licznik_przekatnej = 0;
                int x1 = 0;
                int poprz_wartosc = 0;
                for (int y1 = j; y1 <= this.wymiar_planszy; y1++) {
                    if ((y1 < this.wymiar_planszy) && (x1 < this.wymiar_planszy) && (y1 >= 0) && (x1 >= 0)) {
                        value = this.getWartoscPolaByXY(x1, y1);

                        if ((value > 0) && (value == poprz_wartosc)) {
                            if (licznik_przekatnej == 0) {
                                // On this diagonal, the previous cell is (x1 - 1, y1 - 1).
                                t_akt_pos[licznik_przekatnej] = this.getNumerPola(x1 - 1, y1 - 1) + 1;
                            }
                            licznik_przekatnej++;
                            t_akt_pos[licznik_przekatnej] = this.getNumerPola(x1, y1) + 1;
                        }
                        if ((licznik_przekatnej >= 4) && (value != poprz_wartosc)) {
                            licznik++;
                            t_nr_miejsc1[licznik] = t_akt_pos;
                        }
                        if (value != poprz_wartosc) {
                            t_akt_pos = new int[this.wymiar_planszy + 2];
                            licznik_przekatnej = 0;
                        }
                        poprz_wartosc = value;
                    }
                    x1++;

                }
            }
            // Closes a run that reached the end of the last y - x diagonal.
            if (licznik_przekatnej >= 4) {
                licznik++;
                t_nr_miejsc1[licznik] = t_akt_pos;
            }
            // lista zaczyna sie od indeksu 1, przepisanie do tablicy o dokladnej dlugosci
            if (licznik > 0) {
                // Copying slots 1..licznik into 0..licznik-1 gives an array whose length is the
                // run count, which searchForPoints iterates over.
                int[][] t_nr_miejsc_prze_pom = new int[licznik][this.wymiar_planszy + 2];
                for (int n = 1; n <= licznik; n++) {
                    t_nr_miejsc_prze_pom[n - 1] = t_nr_miejsc1[n];
                }
                dlugosc_listy = licznik;
                t_nr_miejsc1 = t_nr_miejsc_prze_pom;
            }
        }
        if (dlugosc_listy == 0) {
            throw new Exception("No points");
        }
        return t_nr_miejsc1;
    }

    /**
     * The game is over when the stored flag is set or no field is empty; once set, the flag lets
     * later calls skip the scan.
     */
    public boolean isGameOver() {
        int len = this.plansza.length;
        if (this.fl_koniec_gry == 1) {
            return true;
        }
        for (int i = 0; i < len; i++) {
            if (this.plansza[i].getWartosc() == 0) {
                return false;
            }
        }
        this.fl_koniec_gry = 1;
        return true;
    }

    /**
     * Returns 999 when no ball is selected.
     */
    public int getKliknietePole() {
        return this.klikniete_pole;
    }

    /**
     * Row-major index: (3, 2) on a 9-wide board is 2 * 9 + 3 = 21.
     */
    public int getNumerPola(int x, int y) {
        return y * this.wymiar_planszy + x;

    }

    public Pole getPozycja(int x, int y) {
        int numer = this.getNumerPola(x, y);
        return (this.plansza[numer]);

    }

    public Pole getPozycjaByNrPola(int nrPola) {
        return (this.plansza[nrPola]);

    }

    public int getWartoscPola(int nrPola) {
        return (this.plansza[nrPola].getWartosc());
    }

    public int getWartoscPolaByXY(int x, int y) {
        return this.getPozycja(x, y).getWartosc();
    }

    public int getPosX(int nrPola) {

        // x is the remainder: 21 - 21 / 9 * 9 = 21 - 18 = 3.
        return nrPola - nrPola / this.wymiar_planszy * this.wymiar_planszy;

    }

    public int getPosY(int nrPola) {

        // Integer division gives 21 / 9 = 2.
        return nrPola / this.wymiar_planszy;

    }

    public int getPlanszaLength() {
        return this.wymiar_planszy * this.wymiar_planszy;
    }

    /**
     * plansza keeps the size it got in createKulka; only the index arithmetic and the scans use
     * the new value.
     */
    public void setWymiarPlanszy(int wymiar_planszy) {
        this.wymiar_planszy = wymiar_planszy;
    }

    public void setWartoscPola(int nrPola, int wartosc) throws Exception {
        this.plansza[nrPola].setWartosc(wartosc);
    }

    public void setWartoscPolaZero(int nrPola) {
        this.plansza[nrPola].setWartoscZero();
    }

    public void setWartoscPolaByXY(int x, int y, int wartosc) throws Exception {
        this.getPozycja(x, y).setWartosc(wartosc);
    }

    public int getPunkty() {
        return this.stat_punkty;
    }

    public int getTura() {
        return this.tura;
    }
    public int getIloscKolorow() {
        return this.ilosc_kolorow;
    }

    @Override
    public Kulka clone() {
        Kulka clone_kulka = new Kulka(this.ilosc_kolorow);
        clone_kulka.anim_klatka = this.anim_klatka;
        clone_kulka.czas = this.czas;
        clone_kulka.czas_rozpoczecia = this.czas_rozpoczecia;
        clone_kulka.licznik_kulek_na_planszy = this.licznik_kulek_na_planszy;
        clone_kulka.wymiar_planszy = this.wymiar_planszy;
        clone_kulka.ilosc_nowych_kulek = this.ilosc_nowych_kulek;
        clone_kulka.ilosc_kolorow = this.ilosc_kolorow;
        clone_kulka.fl_koniec_gry = this.fl_koniec_gry;
        clone_kulka.fl_sa_punkty = this.fl_sa_punkty;
        clone_kulka.klikniete_x = 999;
        clone_kulka.klikniete_y = 999;
        clone_kulka.klikniete_pole = 999;
        clone_kulka.t_nastepne_kulki = this.t_nastepne_kulki.clone();
        clone_kulka.t_punkty_znikane = this.t_punkty_znikane.clone();
        clone_kulka.stat_punkty = this.stat_punkty;
        clone_kulka.stat_skreslen = this.stat_skreslen.clone();
        clone_kulka.stat_skreslen_kombo = this.stat_skreslen_kombo.clone();
        clone_kulka.stat_streak = this.stat_streak;
        clone_kulka.tura = this.tura;
        clone_kulka.t_pola_do_podrozowania = new HashMap<String, int[]>();
        for (int i = 0; i < this.plansza.length; i++) {
            clone_kulka.plansza[i] = this.plansza[i].clone();
        }
        return clone_kulka;

    }

    @Override
    public String toString() {
        String str_return = "[";
        str_return += "tura," + String.valueOf(this.getTura()) + "]";
        str_return += ",[punkty," + String.valueOf(this.getPunkty()) + "]";
        str_return += ",[plansza,";
        int ile = 0;
        for (int i = 0; i < this.plansza.length; i++) {
            if (this.plansza[i].getWartosc() > 0) {
                str_return += String.valueOf(i) + ",";
                ile++;
            }
        }
        str_return += "w sumie = " + String.valueOf(ile);
        str_return += "]";
        return "{" + str_return + "}";
    }

}
