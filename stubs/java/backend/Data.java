/*
 * Stand-in for the app's real backend, which can't be had here: the in-memory data of
 * BackendServer. Gson fills it from the seed file /backend/seed.json (field names as in the file);
 * the server then changes it as the app's calls do their work.
 */
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

class Data {
    AppVersion app_version;
    List<User> users = new ArrayList<>();
    List<Expert> experts = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Question> questions = new ArrayList<>();
    List<Post> articles = new ArrayList<>();
    List<Post> videos = new ArrayList<>();
    List<Favorite> favorites = new ArrayList<>();
    List<Notify> notifications = new ArrayList<>();
    List<LogRow> money_log = new ArrayList<>();
    List<LogRow> score_log = new ArrayList<>();
    List<Purchase> purchases = new ArrayList<>();
    /** Recorded, not shown anywhere: expert applications (join_answer) and suggestions. */
    List<java.util.Map<String, String>> applications = new ArrayList<>();
    List<java.util.Map<String, String>> suggestions = new ArrayList<>();

    static class AppVersion { String version; String is_need_update; }

    static class User {
        int uid, is_vip, integral, sex, group_icon;
        String user_name, password, nick_name, qq_num, email, weixin_num, adress, icode, invited_by, group_name;
        String avatar; // name of an upload, or null for the default picture
        BigDecimal balance;
        long reg_time;
    }

    static class Expert { int expert_id; String nick_name; BigDecimal price; }

    static class Banner { String img, page; }

    static class Answer { String by, content; }

    static class Question {
        int question_id, type_id, uid, expert_id, is_check, thanks_count;
        BigDecimal price;
        long add_time;
        String topics, question_content, question_detail, attach_access_key;
        List<Integer> thanked_by = new ArrayList<>();
        List<Answer> answers = new ArrayList<>();

        String firstAnswer() { return answers.isEmpty() ? "" : answers.get(0).content; }
    }

    /** An article (category_id 1 taobao rules, 2 cases, 6 experience) or a video (category_id 3). */
    static class Post { int id, category_id; long add_time; BigDecimal price; String title, message, content, img; }

    /** type: 1 article, 2 question, 3 case, 4 video. */
    static class Favorite { int uid, type, item_id; long add_time; }

    /** uid 0 is a notice for everyone. */
    static class Notify { int id, uid, flag; boolean link; long add_time; String title, content; }

    /** A money_log row has money ("+20.00" / "-5.00"), a score_log row integral. */
    static class LogRow { int uid, integral; String money, note; long time; }

    static class Purchase {
        int uid, goods_id; String type;
        Purchase(int uid, String type, int goods_id) { this.uid = uid; this.type = type; this.goods_id = goods_id; }
    }
}
