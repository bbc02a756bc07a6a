// Stand-in for the Vision log-event message of Google Play services (play-services-vision-common),
// under the name the project's clearcut.dispatch imports it by. Only passed around, so no members.
package vision.logging;

public class LogEvent {
}
