// Stand-in for the consent form's callback: told when its form is presented (0) and dismissed by
// the user (1).
package A1;

public interface c {

    void a(int event);
}
