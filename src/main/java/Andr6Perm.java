/*
 * Forwards two integer queries to the running Andr6Activity instance and returns its answers
 * unchanged.
 */
import com.herocraft.game.too.many.red.ball.Andr6Activity;

public class Andr6Perm {
    public int getNeedWhile()
    {
        return Andr6Activity.instance.getNeedWhile();
    }

    public int isConnectingToInternet()
    {
        return Andr6Activity.instance.isConnectingToInternet();
    }
}
