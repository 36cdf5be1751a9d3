/*
 * STAND-IN for the native ping library that NetworkSettings.PingUtility loads from
 * /usr/local/lib/PingUtility.so on Linux (the original is not in the tree). Written only from the
 * Java side: private native int icmp_echo(String addr), and what AssignIPDlg makes of the result.
 *
 * It sends one real ICMP echo request to the dotted IPv4 address and waits up to TIMEOUT_MS for
 * the matching reply. It uses a raw ICMP socket when allowed (root), otherwise an unprivileged
 * ICMP datagram socket (needs the caller's group in net.ipv4.ping_group_range).
 *
 * Returns, as AssignIPDlg.OKBtn_actionPerformed reads them:
 *    1  the address answered
 *    0  no answer within the timeout (also: host/net unreachable reported while waiting)
 *   -3  no ICMP socket could be made      -4  not a dotted IPv4 address (no name lookup is done)
 *   -5  waiting for the reply failed       -6  sending the request failed
 *   -7  receiving failed                   -8  closing the socket failed
 *   -9  out of memory (string conversion)
 */
#include <jni.h>
#include <arpa/inet.h>
#include <errno.h>
#include <netinet/in.h>
#include <netinet/ip.h>
#include <netinet/ip_icmp.h>
#include <poll.h>
#include <stdint.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

#define TIMEOUT_MS 1000

static unsigned short seq_counter;

static unsigned short checksum(const unsigned char *p, size_t len)
{
    uint32_t sum = 0;
    for (; len > 1; p += 2, len -= 2)
        sum += (uint32_t)(p[0] << 8 | p[1]);
    if (len)
        sum += (uint32_t)(p[0] << 8);
    while (sum >> 16)
        sum = (sum & 0xffff) + (sum >> 16);
    return htons((unsigned short)~sum);
}

static long now_ms(void)
{
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000L + ts.tv_nsec / 1000000L;
}

static int ping(const struct sockaddr_in *to)
{
    int raw = 1;
    int fd = socket(AF_INET, SOCK_RAW, IPPROTO_ICMP);
    if (fd < 0) {
        raw = 0;
        fd = socket(AF_INET, SOCK_DGRAM, IPPROTO_ICMP);
    }
    if (fd < 0)
        return -3;

    unsigned short id = (unsigned short)(getpid() & 0xffff);
    unsigned short seq = __sync_add_and_fetch(&seq_counter, 1);
    unsigned char req[8 + 32];
    memset(req, 0, sizeof req);
    struct icmphdr *h = (struct icmphdr *)req;
    h->type = ICMP_ECHO;
    h->un.echo.id = htons(id);          /* a datagram socket puts its own id here */
    h->un.echo.sequence = htons(seq);
    memcpy(req + 8, "PingUtility stand-in echo data.", 32);
    h->checksum = checksum(req, sizeof req);

    int result = 0;
    if (sendto(fd, req, sizeof req, 0, (const struct sockaddr *)to, sizeof *to) < 0) {
        result = -6;
        goto out;
    }

    long deadline = now_ms() + TIMEOUT_MS;
    for (;;) {
        long left = deadline - now_ms();
        if (left <= 0)
            break;                          /* result stays 0: no answer */
        struct pollfd pfd = { fd, POLLIN, 0 };
        int n = poll(&pfd, 1, (int)left);
        if (n < 0) {
            if (errno == EINTR)
                continue;
            result = -5;
            break;
        }
        if (n == 0)
            break;
        unsigned char buf[1500];
        struct sockaddr_in from;
        socklen_t fromlen = sizeof from;
        ssize_t len = recvfrom(fd, buf, sizeof buf, 0, (struct sockaddr *)&from, &fromlen);
        if (len < 0) {
            if (errno == EINTR || errno == EAGAIN)
                continue;
            if (errno == EHOSTUNREACH || errno == ENETUNREACH || errno == ECONNREFUSED)
                break;                      /* told that nobody is there: no answer */
            result = -7;
            break;
        }
        const unsigned char *icmp = buf;
        if (raw) {                          /* a raw socket hands over the IP header too */
            size_t ihl = (size_t)(buf[0] & 0x0f) * 4;
            if ((size_t)len < ihl + 8)
                continue;
            icmp = buf + ihl;
            len -= (ssize_t)ihl;
        }
        if (len < 8)
            continue;
        const struct icmphdr *r = (const struct icmphdr *)icmp;
        if (r->type != ICMP_ECHOREPLY || ntohs(r->un.echo.sequence) != seq)
            continue;
        if (raw && (ntohs(r->un.echo.id) != id || from.sin_addr.s_addr != to->sin_addr.s_addr))
            continue;
        result = 1;
        break;
    }
out:
    if (close(fd) < 0 && result >= 0)
        result = -8;
    return result;
}

JNIEXPORT jint JNICALL Java_NetworkSettings_PingUtility_icmp_1echo(JNIEnv *env, jobject self, jstring jaddr)
{
    (void)self;
    if (jaddr == NULL)
        return -4;
    const char *addr = (*env)->GetStringUTFChars(env, jaddr, NULL);
    if (addr == NULL)
        return -9;
    struct sockaddr_in to;
    memset(&to, 0, sizeof to);
    to.sin_family = AF_INET;
    int ok = inet_pton(AF_INET, addr, &to.sin_addr);
    (*env)->ReleaseStringUTFChars(env, jaddr, addr);
    if (ok != 1)
        return -4;
    return ping(&to);
}
