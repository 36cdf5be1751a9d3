/*
 * Plain holder for one user's name, password, and admin and enabled flags.
 */
package SelvaVik;

public class UserParam {
    public String name;
    public String password;
    public boolean isAdmin;
    public boolean isEnabled;

    public UserParam() {
    }
}
