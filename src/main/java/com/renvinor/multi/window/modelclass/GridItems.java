/*
 * Plain holder for one app entry: a row id, the app title, its package name and a text flag, each
 * public and also reachable through getters and setters.
 */
package com.renvinor.multi.window.modelclass;

public class GridItems {


	public String title;
	public String pkgName;
	public String booleanvalue;
	
	public int id;

    public GridItems(){
 
	}
    /**
     * Takes the title before the package name, the reverse of the other constructors; the flag
     * stays null.
     */
    public GridItems(int id, String title,String pkgName) {
        this.id = id;
        this.title = title;
        this.pkgName=pkgName;
       
     
    }
	public GridItems(String pkgName, String title,String mCheckStatus) {
		this.pkgName=pkgName;
		this.title = title;
		this.booleanvalue=mCheckStatus;
		
	}

	public GridItems(int id ,String pkgName, String title,String mCheckStatus) {
		this.id=id;
		this.pkgName=pkgName;
		this.title = title;
		this.booleanvalue=mCheckStatus;
		
	}
	
	

	public String getBooleanvalue() {
		return booleanvalue;
	}

	public void setBooleanvalue(String booleanvalue) {
		this.booleanvalue = booleanvalue;
	}

	public int getId() {
		return id;
	}
	
	 public void setId(int id) {
	        this.id = id;
	    }
	

	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	 public String getPkgName() {
			return pkgName;
		}
		
		 public void setPkgName(String pkgName) {
		        this.pkgName= pkgName;
		    }

	
	

}
