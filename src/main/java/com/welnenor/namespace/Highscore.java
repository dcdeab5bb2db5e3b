package com.welnenor.namespace;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;

/**
 * A top-ten table. Keys run from 1 to size with no gaps, and each value is {score as text, name}.
 * The table is re-sorted into descending score order after every add.
 */
public class Highscore implements Serializable
{
	/**
	 * Keep this value fixed so stored tables still deserialize. Change it only when the fields
	 * change incompatibly.
	 */
	private static final long serialVersionUID = 2310641779112382782L;
	
	private HashMap<Integer, String[]> lista = new HashMap<Integer, String[]>();
	
	public void addNewScore(String username, int score){
		
		 // jesli nie ma nazwiska uzytkownika - ustawiamy przynajmniej nazwe gry jako gracza
		username = username.trim();
		// username must be non-null, because trim is called on it first. A blank name is stored as
		// the game name.
		if (username.isEmpty()){
			username = "Kulki.exe";
		}
		
		if(lista.isEmpty()){ // jesli lista jest pusta
			
			String[] theScore = {String.valueOf(score), username};	
			lista.put(1, theScore);
		}else{ // istnieje juz more
			// Keys have no gaps, so size is the last key, which is the lowest score once sorted.
			int lastScoreKey = this.lista.size();
			String[] lastScore = this.lista.get(lastScoreKey);
			
			if(lastScoreKey < 10){ // jesli nie ma pelnej listy dziesiatkowej
				String[] theScore = {String.valueOf(score), username};	
				lista.put(++lastScoreKey, theScore);
			}
			else{ // LISTA JEST PELNA - sprawdz czy mozesz strzelic mu w urwiska rywala?
				// When the table is full, only a strictly higher score replaces entry 10. A tie
				// does not get in.
				if(score > Integer.valueOf(lastScore[0])){ // TRAFIONY
					String[] theScore = {String.valueOf(score), username};	
					lista.put(10, theScore);
				}
			}
		}
		
		this.sortList();
	}
	
	
	
	/**
	 * Collects the scores, sorts them ascending and rebuilds the table from the highest score down
	 * as key 1. Each name is blanked once used, so tied scores cannot pick up the same name twice.
	 */
	private void sortList(){
		int[] sorted = new int[this.lista.size()];
		int[] temp = new int[this.lista.size()];
		String[] tempName = new String[this.lista.size()];
		HashMap<Integer, String[]> newList = new HashMap<Integer, String[]>();
	
		
		
		if(this.lista.size() > 1){
			
			int count = 0;			
			// NAJPIERW WYCIAGANC WSZYSTKIE WYNIKI I JE PRZEPISAC DO NOWYCH TABEL
			for (int i = 1; i <= this.lista.size(); i++){
				
				if (this.lista.containsKey(i)){
					String[] theScoreFromList = this.lista.get(i);
					sorted[count] = Integer.valueOf(theScoreFromList[0]);
					temp[count] = sorted[count];
					tempName[count] = theScoreFromList[1];
					count ++;
				}
			}
				
			
			Arrays.sort(sorted);
			
			int flaga = 0;
			int licznik = 1;
			
			for(int x = sorted.length-1; x >= 0; x--){
				
				String[] temporary = new String[2];
				temporary[0] = String.valueOf(sorted[x]);

				flaga = 0;
				
				for(int z = 0; z < sorted.length; z++){

					// Takes the first unused entry with this score, so tied scores keep their
					// earlier order.
					if(temp[z] == sorted[x] && flaga==0 && tempName[z] != ""){
						// znalazlem posrod kopii moich i
						temporary[1] = tempName[z]; // wpisuje do temporary dane usera
						tempName[z] = ""; // ustawiam stringa na "" by nowy pusty nie wkroczyl w te ubicrosc
						flaga = 1;
					}
				}
				
				newList.put(licznik, temporary);
				licznik++;
			}
			
			this.lista = newList;	
		}
		
		


	}
	
	public HashMap<Integer, String[]> getHighscoreList(){
		HashMap<Integer, String[]> newList = new HashMap<Integer, String[]>();	
		
		this.sortList();
		
		for (int i = 1; i <= 10; i++){
			if( this.lista.containsKey(i)){
				String[] theScore = this.lista.get(i);

				// Zero and negative scores are left out of the returned table.
				if(Integer.parseInt(theScore[0]) > 0 && theScore[1] != null){
					// jesli jest zdobyte dodaj go do tablicy
					newList.put(i, theScore);
				}
			}
		}
		
		return newList;
	}
	
	/**
	 * Returns "name - score" strings in rank order. Slots beyond the stored entries stay null.
	 */
	public String[] toStringTable(){
		String[] theTable = new String[10];
		int index = 0;		
	
		for(int i = 0; i <= 10; i++){			
			// wyciagam wyswietlona liste 
			if(this.lista.containsKey(i)){
				String[] entry = this.lista.get(i);
				theTable[index] = entry[1] + " - " + entry[0]; 
				index++;
			}
		}
		
		return theTable;
	}
	
	
	/**
	 * The score needed to enter the table: 0 until it holds 10 entries, then the 10th score.
	 */
	public int getLastPoints (){
		int lastPoint = 0;
		
		/* więc zabieram obecne punkty najwyżej nawet 0 */	
		if( !this.lista.isEmpty()){
			// istnieje lista i sprawdzam ostatniego najnizsze jesli minimalna ilosc
			
			int lastScoreKey = this.lista.size(); // ostatni wpis
			String[] lastScore = this.lista.get(lastScoreKey);
			
			if(lastScoreKey >= 10){
				// na sto % jest takai lepsza trzeba sprawdzac tę ostatnią
				lastPoint = Integer.parseInt(lastScore[0]);
			}
		}
		
		// JAK CO TO PRZEKAZAC 0 
		
		
		return lastPoint;
	}

}
