-- Debian's prosody on loopback, the XMPP server of the voice message tests (started by .ci/run)
modules_enabled = { "roster"; "saslauth"; "disco" }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
interfaces = { "127.0.0.1" }
run_as_root = true
data_path = "/tmp/zalrivex-prosody"
pidfile = "/tmp/zalrivex-prosody/prosody.pid"
log = { info = "/tmp/zalrivex-prosody/prosody.log" }

VirtualHost "localhost"
